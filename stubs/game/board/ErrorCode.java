// Stands in for the banner ad network's load error codes.
package game.board;

public enum ErrorCode {
	NO_FILL, NETWORK_ERROR
}

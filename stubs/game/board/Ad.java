// Stands in for the banner ad network's ad type that its listener is handed.
package game.board;

public interface Ad {
}

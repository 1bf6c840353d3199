/*
 * JsonValues calls toJsonString on values of this type instead of quoting their text.
 */
package game.board;

/**
 * A value that writes itself as JSON text.
 */
public interface JsonSerializable {
	String toJsonString();
}

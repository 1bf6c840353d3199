/*
 * A mutable grid position with public x and y, both starting at zero.
 */
package game.board;

public class GridCoord {
	public int x = 0;
	public int y = 0;
}

/*
 * Fixes the world at 480 by 800 units, stretched to any screen.
 */
package game.board;

/**
 * The 480x800 world viewport.
 */
public class GameViewport extends FixedViewport {
	public GameViewport() {
		super(480, 800);
	}
}

/*
 * Declares update(dt), the one callback implementers supply, taking a float step.
 */
package game.board;

/**
 * Something ScrollGroup updates once a frame.
 */
public interface Updatable {
	public void update(float dt);
}

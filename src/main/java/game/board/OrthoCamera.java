/*
 * Adds no behaviour; it builds a GameCamera of the given viewport size.
 */
package game.board;

/**
 * An orthographic GameCamera.
 */
public class OrthoCamera extends GameCamera {
	public OrthoCamera(float viewportWidth, float viewportHeight) {
		super(viewportWidth, viewportHeight);
	}
}

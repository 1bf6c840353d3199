/*
 * An orthographic camera with a second public name for its combined matrix.
 */
package game.board;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

/**
 * The world camera; projectionMatrix is its combined projection and view.
 */
public class GameCamera extends OrthographicCamera {
	/**
	 * The same Matrix4 object as combined, so it follows each update() of the camera.
	 */
	public final Matrix4 projectionMatrix = combined;

	public GameCamera(float viewportWidth, float viewportHeight) {
		super(viewportWidth, viewportHeight);
	}
}

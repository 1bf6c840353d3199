/*
 * Keeps the world size as given and scales it to fill the screen, without keeping the aspect
 * ratio.
 */
package game.board;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A viewport of a fixed world size (480x800 here) stretched over the screen.
 */
public class FixedViewport extends StretchViewport {
	public FixedViewport(float width, float height) {
		super(width, height);
	}
}

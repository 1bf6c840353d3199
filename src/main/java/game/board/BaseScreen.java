/*
 * A stage bound to the given viewport; drawBoard is another name for draw.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * libGDX's Stage.
 */
public class BaseScreen extends Stage {
	public BaseScreen(Viewport viewport) {
		super(viewport);
	}

	public void drawBoard() {
		draw();
	}
}

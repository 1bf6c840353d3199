package game.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * ClickListener under a short name: a click calls a_5.
 */
public class fd extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		a_5(event, x, y);
	}

	public void a_5(InputEvent event, float x, float y) {
	}
}

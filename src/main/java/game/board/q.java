package game.board;

import com.badlogic.gdx.InputProcessor;

/**
 * Gdx under a short name: q.a_5 stands for Gdx.input.
 */
public class q {
	public static final q a_5 = new q();

	public void setInputProcessor(InputProcessor processor) {
		Gdx.input.setInputProcessor(processor);
	}
}

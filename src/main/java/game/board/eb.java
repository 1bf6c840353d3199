package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stage under short names.
 */
public class eb extends BaseScreen {
	public eb(hb viewport) {
		super(viewport);
	}

	public void a(Actor actor) {
		addActor(actor);
	}

	public void a(com.badlogic.gdx.scenes.scene2d.Action action) {
		addAction(action);
	}

	public void a(float delta) {
		act(delta);
	}

	public void b_2() {
		act();
	}

	public void a_6() {
		draw();
	}
}

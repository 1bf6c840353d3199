/*
 * Pairs an actor with an arbitrary payload behind the Runnable interface; only the target can be
 * read back.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActionTask implements Runnable {
	private Actor target;
	private Object payload;

	public ActionTask(Actor target, Object payload) {
		this.target = target;
		this.payload = payload;
	}

	public Actor getTarget() {
		return target;
	}

	@Override
	public void run() {
	}
}

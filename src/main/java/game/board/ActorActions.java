/*
 * Adds yoyo, which returns the given action unchanged and adds no reverse step.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * libGDX's Actions, with yoyo for an action that already returns to where it started.
 */
public class ActorActions extends Actions {
	public static Action yoyo(Action action) {
		return action;
	}
}

package game.board;

import aurelienribon.tweenengine.TweenManager;

/**
 * The tween engine's TweenManager; reset drops every running tween.
 */
public class Timeline extends TweenManager {
	public void reset() {
		killAll();
	}
}

/*
 * Sets Easing2's linear in-out equation as the one default.
 */
package game.board;

import aurelienribon.tweenengine.TweenEquation;

/**
 * The tween equation the particles use.
 */
public class Ease {
	public static final TweenEquation DEFAULT = Easing2.LINEAR_INOUT;
}

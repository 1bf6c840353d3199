package game.board;

import aurelienribon.tweenengine.TweenEquation;

/**
 * A tween equation written as apply.
 */
public abstract class EasingFunction extends TweenEquation {
	public abstract float apply(float value);

	@Override
	public float compute(float value) {
		return apply(value);
	}
}

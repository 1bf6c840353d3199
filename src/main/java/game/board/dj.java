package game.board;

import com.badlogic.gdx.math.Interpolation;

/**
 * Interpolation under short names: b fades, c_6 swings out.
 */
public abstract class dj extends Interpolation {
	public static final Interpolation b = fade;
	public static final Interpolation c_6 = swingOut;
}

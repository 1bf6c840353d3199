package game.board;

import com.badlogic.gdx.math.Interpolation;

/**
 * libGDX's Interpolation, as the result screens name it.
 */
public abstract class Easing extends Interpolation {
}

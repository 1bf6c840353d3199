/*
 * Wraps a libGDX Color as a tint, copying it through Color's copy constructor.
 */
package game.board;

import com.badlogic.gdx.graphics.Color;

/**
 * libGDX's Color, as an animation's tint.
 */
public class Tint extends Color {
	public Tint(Color color) {
		super(color);
	}
}

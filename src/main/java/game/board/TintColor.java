/*
 * A Tint built from a Color, passed straight on to Tint's constructor.
 */
package game.board;

import com.badlogic.gdx.graphics.Color;

/**
 * A copy of a sprite's colour.
 */
public class TintColor extends Tint {
	public TintColor(Color color) {
		super(color);
	}
}

/*
 * A Label with its own Style subclass, which adds nothing to LabelStyle.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * libGDX's Label.
 */
public class TextLabel extends Label {
	public static class Style extends LabelStyle {
	}

	public TextLabel(CharSequence text, Style style) {
		super(text, style);
	}
}

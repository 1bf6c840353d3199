/*
 * An Image that can be built empty, from a region or from a drawable, and that can be switched on
 * or off for touch.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * libGDX's Image.
 */
public class ImageActor extends Image {
	public ImageActor() {
	}

	public ImageActor(TextureRegion region) {
		super(region);
	}

	public ImageActor(Drawable drawable) {
		super(drawable);
	}

	/** A disabled image takes no touches. */
	public void setEnabled(boolean enabled) {
		// Disabling only stops input; the image still draws.
		setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
	}
}

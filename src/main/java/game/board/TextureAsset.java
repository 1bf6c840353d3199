/*
 * A Sprite with renamed accessors: tint maps to the colour, texture start and end to u and u2, and
 * resize to setSize.
 */
package game.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A Sprite with a tint, a resize, and the texture's u range as start and end, so a bar can cut its
 * texture as it shrinks.
 */
public class TextureAsset extends Sprite {
	public TextureAsset(Sprite sprite) {
		super(sprite);
	}

	public TextureAsset(TextureRegion region) {
		super(region);
	}

	public TextureAsset(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}

	public TextureAsset(TextureRegion region, int x, int y, int width, int height) {
		super(region, x, y, width, height);
	}

	public TintColor getTint() {
		// Builds a new TintColor from getColor on each call.
		return new TintColor(getColor());
	}

	public void setTint(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	public void setTint(Color tint) {
		setColor(tint);
	}

	public float getTextureStart() {
		return getU();
	}

	public float getTextureEnd() {
		return getU2();
	}

	public void setTextureEnd(float u2) {
		// Only the right texture edge moves and the width stays; with u 0 and u2 1,
		// setTextureEnd(0.5) plus resize to half the width shows the left half at its true scale.
		setU2(u2);
	}

	public void resize(float width, float height) {
		setSize(width, height);
	}
}

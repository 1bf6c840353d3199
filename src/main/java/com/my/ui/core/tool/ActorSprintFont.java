/*
 * Draws an integer as a row of digit textures copied from a SpriteFont, with an optional shadow
 * sprite, in one of four layouts chosen by showType. setNumber stores the target value. Each draw
 * call first moves the NumberText toward that value, then reads its text and places the digits
 * with drawNumber or drawNumberLeft. The shadow sprite appears only in layouts that check
 * shadowEnabled, so setShadow or enableShadow must run before those layouts show it.
 */
package com.my.ui.core.tool;

import game.board.NumberText;
import com.badlogic.gdx.graphics.g2d.Batch;
import game.board.TextureAsset;
import game.board.TouchActor;

public class ActorSprintFont extends TouchActor {

	public enum FontShowType {
		LEFT, LEFT_RIGHT, // 左右显示
		TOP_BOTTOM, CENTER// 居中
	}
	protected FontShowType showType;
	protected TextureAsset shadowSprite;
	/**
	 * Indexed by digit value: entry i draws the character '0' + i, so all ten entries must be
	 * filled before any draw.
	 */
	protected TextureAsset[] digitSprites = new TextureAsset[10];

	private int value = 0;
	private boolean dirty;
	/**
	 * Builds a new TextureAsset from each of the font's ten digit sprites. If the font has its
	 * shadow flag set, it wraps the font's shadowSprite the same way and keeps the LEFT layout.
	 */
	public ActorSprintFont(SpriteFont font) {
		width = 0;
		dirty = false;
		showType = FontShowType.LEFT;
		shadowEnabled = false;
		text = new NumberText("");
		textVisible = true;
		for (int i = 0; i < 10; i++) {
			digitSprites[i] = new TextureAsset(font.getDigitSprite(i));
		}
		if (font.shadowEnabled) {
			setShadow(new TextureAsset(font.shadowSprite), FontShowType.LEFT);
		}
		
	}
	public ActorSprintFont setShowType(FontShowType showtype2) {
		showType = showtype2;
		return this;
	}
	protected NumberText text;
	protected boolean textVisible;
	private boolean shadowEnabled;

	/**
	 * Centers the digits on x. The start is half of length times digit 0's width left of x, then
	 * each digit advances by its own region width. For example, "12" with 10-wide digits draws at
	 * x-10 and x and returns 10. Non-digit characters count toward the start offset but draw
	 * nothing.
	 */
	public float drawNumber(Batch batch, String text, float x, float y) {
		float tempX = 0;
		float w = 0;
		w = 0 - text.length() * digitSprites[0].getWidth() / 2;
		tempX += w;
		for (int i = 0; i < text.length(); i++) {
			char temp = text.charAt(i);
			if (temp >= '0' && temp <= '9') {

				w = digitSprites[temp - '0'].getRegionWidth();
				digitSprites[temp - '0'].setPosition(x + tempX, y);
				digitSprites[temp - '0'].draw(batch);
				tempX += w;
			}
		}

		return tempX;
	}

	/**
	 * When animated, the shown text counts toward amount a step each draw; otherwise it jumps to
	 * amount at once.
	 */
	public void setNumber(int amount,boolean animated) {
		value=amount;
		text.setAnimated(animated);
		if(!animated){
			text.setValue(amount);
		}
	}

	/**
	 * Draws from x rightward, advancing by each digit's own region width, and returns the total
	 * width drawn. Non-digit characters are skipped and take no space.
	 */
	protected float drawNumberLeft(Batch batch, String text, float x, float y) {
		float tempX = 0;

		float w = 0;
		for (int i = 0; i < text.length(); i++) {
			char temp = text.charAt(i);
			if (temp >= '0' && temp <= '9') {

				w = digitSprites[temp - '0'].getRegionWidth();

				digitSprites[temp - '0'].setPosition(x + tempX, y);

				digitSprites[temp - '0'].draw(batch);
				tempX += w;
			}
		}

		return tempX;
	}

	/**
	 * Read only by the CENTER layout as the box width to center in. It starts at 0, so centering
	 * is then around getX().
	 */
	private float width;

	@Override
	public void draw(Batch scriptBatch, float parentAlpha) {
		float tempX = 0;
		float tempY = 0;
		// The displayed text advances only when draw runs, so an animated count moves one update
		// per frame drawn.
		text.animateTo(value);
		if (showType == FontShowType.LEFT) {
			if (shadowEnabled) {
				shadowSprite.setPosition(getX(), getY());
				shadowSprite.draw(scriptBatch);
				// Digits start after the shadow plus a 2-unit gap and are centered vertically on
				// it. For example, a 30-high shadow and 20-high digits give tempY = 5.
				tempX += shadowSprite.getWidth() + 2;
				tempY = (shadowSprite.getHeight() - digitSprites[0].getHeight()) / 2;
			}

			// textVisible is consulted only in this LEFT layout. The other layouts draw the digits
			// regardless.
			if (textVisible)
				drawNumberLeft(scriptBatch, text.getText(), tempX + getX(), tempY
						+ getY());
		} else if (showType == FontShowType.LEFT_RIGHT) {

			if (shadowEnabled) {
				shadowSprite.setPosition(getX(), getY());
				shadowSprite.draw(scriptBatch);

				tempX += shadowSprite.getWidth();
				tempY = (shadowSprite.getHeight() - digitSprites[0].getHeight()) / 2;
			}
			// Right-aligns within getWidth(), estimating the text width as length times digit 0's
			// width. For example, width 100 and "345" with 12-wide digits start at x+64.
			tempX = getWidth() - text.getText().length() * digitSprites[0].getWidth();
			drawNumberLeft(scriptBatch, text.getText(), tempX + getX(), tempY
					+ getY());
		} else if (showType == FontShowType.TOP_BOTTOM) {
			// Digits and icon are drawn only when the shadow flag is set: digits centered on x,
			// the icon centered under x, 2 units lower.
			if (shadowEnabled) {
				drawNumber(scriptBatch, text.getText(), getX(), getY());
				tempY += 2;
				float w = shadowSprite.getWidth();
				shadowSprite.setPosition(getX() - w / 2, getY() - tempY
						- shadowSprite.getHeight());
				shadowSprite.draw(scriptBatch);
			}
		}

		else if (showType == FontShowType.CENTER) {
			// Centers using the width field and digit 0's width. For example, width 60 and 3
			// digits 10 wide give an offset of 15.
			tempX = (width - text.getText().length()
					* digitSprites[0].getWidth()) / 2;
			tempY = 0;

			drawNumberLeft(scriptBatch, text.getText(), tempX + getX(), tempY
					+ getY());
		}
	}

	/**
	 * Also switches the layout, so it overrides any earlier setShowType call.
	 */
	public void setShadow(TextureAsset sprite, FontShowType showType2) {
		shadowSprite = sprite;
		enableShadow();
		showType = showType2;
	}

	@Override
	public float getWidth() {

		return super.getWidth();
	}

	@Override
	public float getHeight() {

		return super.getHeight();
	}

	public void setDigitSize(float w, float h) {
		for (int i = 0; i < digitSprites.length; i++) {
			digitSprites[i].resize(w, h);
		}
	}

	/**
	 * Only sets the flag. Layouts that read it need shadowSprite already assigned, for example
	 * through setShadow.
	 */
	public void enableShadow() {
		shadowEnabled = true;
	}
}

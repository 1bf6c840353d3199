/*
 * Draws an integer as a row or column of digit textures cut from one texture region, with an
 * optional shadow sprite, in the layout chosen by showType. setNumberText stores the target number
 * and either jumps the NumberText to it or leaves it to animate. draw only reads the current text,
 * so animation advances only when refreshText is called. Position, scale and alpha come from the
 * AnimNode base and are passed down to the digit and shadow sprites. isFinished reports when the
 * shown value has caught up with the target.
 */
package com.my.ui.core.tool;

import game.board.AnimNode;
import game.board.NumberText;
import com.badlogic.gdx.graphics.g2d.Batch;
import game.board.SpriteAligner;
import game.board.TextureAsset;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.board.TintColor;

public class SpriteFont extends AnimNode{
	public enum FontShowType {
		LEFT,LEFT_RIGHT, // 左右显示
		CENTER,CENTER_SCALE,TOP_BOTTOM,

		V_SHOW,
		V_SHOW_LEFT,
		V_SHOW_LEFT_RIGHT
	}


	protected FontShowType showType;
	protected TextureAsset shadowSprite;
	/**
	 * Indexed by digit value: entry i draws the character '0' + i.
	 */
	protected TextureAsset[] digitSprites = new TextureAsset[10];

    /**
     * Most layouts draw the shadow only when this flag is set. V_SHOW checks that shadowSprite is
     * non-null instead, and CENTER never draws it.
     */
    protected boolean shadowEnabled;


    private int number = 0;
    /**
     * Box width used by the CENTER and LEFT_RIGHT layouts. It starts at 0 and reset sets it back
     * to 0.
     */
    private float width = 0;
    private boolean dirty = false;

    /**
     * Digits are cut from one row starting at texturePos, with digit cnt charSize[cnt] wide and
     * charHeight high, so charSize needs at least 10 entries. For example, widths 10 and 12 put
     * digit 1 at texturePos+10 and digit 2 at texturePos+22.
     */
    public SpriteFont(TextureRegion textureSource, int[] charSize, int charHeight,
                      int texturePos) {
        super();
        showType = FontShowType.LEFT;
        shadowEnabled = false;
        text = new NumberText("");
        textVisible = true;
        int textureX = 0;
        for (int cnt = 0; cnt < 10; cnt++) {
            digitSprites[cnt] = new TextureAsset(textureSource, textureX + texturePos,
					0, charSize[cnt], charHeight);
            // Each width is consumed in order, so cnt indexes both the digit and its width.
            textureX += charSize[cnt];
        }
    }

    /**
     * Copies only the ten digit sprites. The copy starts with no shadow sprite, the LEFT layout
     * and number 0.
     */
    public SpriteFont(SpriteFont sprite) {
        super();
        showType = FontShowType.LEFT;
        shadowEnabled = false;
        text = new NumberText("");
        textVisible = true;
        for (int i = 0; i < 10; i++) {
            digitSprites[i] = new TextureAsset(sprite.getDigitSprite(i));
        }

    }

    /**
     * Centers the digits on x. The start is half of length times digit 0's unscaled width left of
     * x, then each digit advances by its own region width. For example, "12" with 10-wide digits
     * draws at x-10 and x.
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

    @Override
    public TintColor getTint() {
        // Reports digit 0's tint as the whole font's tint. setAlpha changes all the digits alike.
        return digitSprites[0].getTint();
    }

    public TextureRegion getDigitSprite(int index) {
        return digitSprites[index];
    }

    public void enableShadow() {
        shadowEnabled = true;
    }

    @Override
    public void setAlpha(float alpha) {
        for (int i = 0; i < digitSprites.length; i++) {
            TintColor tint = digitSprites[i].getTint();
            digitSprites[i].setTint(tint.r, tint.g,
                    tint.b, alpha);
        }

        if (shadowSprite != null) {
            TintColor tint = shadowSprite.getTint();
            shadowSprite.setTint(tint.r, tint.g,
                    tint.b, alpha);
        }
    }

    public void setNumber(int n) {
        setNumberText(n, false);
    }

    /**
     * With animated false the text jumps to n at once. Otherwise it moves toward n only as
     * refreshText is called.
     */
    public void setNumberText(int n, boolean animated) {
        number = n;
        text.setAnimated(animated);
        if(!animated){
            text.setValue(n);
        }
    }

    public void setShowType(FontShowType showType) {
        this.showType = showType;
    }

    protected NumberText text;
    protected boolean textVisible;

    @Override
    public void draw(Batch batch) {
        {
            float tempX = 0;
            float tempY = 0;

            if (showType == FontShowType.LEFT) {
                if (shadowEnabled) {
                    shadowSprite.setPosition(this.x, this.y);
                    shadowSprite.draw(batch);
                    // Digits start after the shadow plus a 2-unit gap and are centered vertically
                    // on it. For example, a 30-high shadow and 20-high digits give tempY = 5.
                    tempX += shadowSprite.getWidth() + 2;
                    tempY = (shadowSprite.getHeight() - digitSprites[0].getHeight()) / 2;
                }


                if (textVisible)
                    drawDigitsFromLeft(batch, text.getText(), tempX + this.x, tempY
                            + this.y);
            }else  if (showType == FontShowType.V_SHOW_LEFT) {


                // Vertical layout: the shadow sits at x,y and the digit column starts one digit
                // width plus 2 below y, running downward.
                if (shadowEnabled) {
                    shadowSprite.setPosition(this.x, this.y);
                    shadowSprite.draw(batch);
                }

                if (textVisible) {
                    drawDigitsReversed(batch, text.getText(), this.x, this.y
                            - digitSprites[0].getWidth() - 2);
                }
            }
            else if (showType == FontShowType.CENTER) {
                // Centers in the width field using digit 0's unscaled width. For example, width 60
                // and 3 digits 10 wide give an offset of 15.
                tempX = (width - (float)text.getText().length()
                        * digitSprites[0].getWidth()) / 2;
                tempY = 0;

                drawDigitsFromLeft(batch, text.getText(), tempX + this.x, tempY
                        + this.y);
            }else if (showType == FontShowType.CENTER_SCALE) {
                String text_ = text.getText();

                float realWidth = text_.length()* digitSprites[0].getWidth();

                float centerX;
                if (shadowEnabled) {
                    // centerX is half the scaled width of shadow plus digits, so the pair is
                    // centered on x. For example, 3 digits 10 wide and a 20-wide shadow at scale 1
                    // give 25: the shadow goes at x-25 and the digits at x-5. With no shadow
                    // centerX is 0 and the digits start at x.
                    centerX = (realWidth + shadowSprite.getWidth()) / 2 * scale;
                } else {
                    centerX = 0;
                }

                if (shadowEnabled) {

                    SpriteAligner.place(shadowSprite, x
                            - centerX, this.y);
                    shadowSprite.draw(batch);
                    // After the shadow is placed, centerX is reduced by the shadow's scaled width
                    // so the digits begin where the shadow ends.
                    centerX -= shadowSprite.getWidth() * scale;
                }
                drawDigitsAligned(batch, text.getText(), x- centerX, y);

            }

            else if (showType == FontShowType.LEFT_RIGHT) {

                if (shadowEnabled) {
                    shadowSprite.setPosition(this.x, this.y);
                    shadowSprite.draw(batch);

                    tempX += shadowSprite.getWidth();
                    tempY = (shadowSprite.getHeight() - digitSprites[0].getHeight()) / 2;
                }
                // Right-aligns within width, estimating the text width as length times digit 0's
                // unscaled width. For example, width 100 and "345" with 12-wide digits start at
                // x+64.
                tempX = width - (float)text.getText().length()
                        * digitSprites[0].getWidth();
                drawDigitsFromLeft(batch, text.getText(), tempX + this.x, tempY
                        + this.y);
            }else if (showType == FontShowType.TOP_BOTTOM) {
                if (shadowEnabled) {
                    // Digits and icon are drawn only when the shadow flag is set: digits centered
                    // on x, the icon centered under x, 2 units lower.
                    drawNumber(batch, text.getText(), this.x, this.y);
                    tempY += 2;
                    float w = shadowSprite.getWidth();
                    shadowSprite.setPosition(this.x - w / 2, this.y - tempY
                            - shadowSprite.getHeight());
                    shadowSprite.draw(batch);
                }
            }

            else if (showType == FontShowType.V_SHOW) {


                // Unlike the other layouts, this one checks only that a shadow sprite exists and
                // draws the digits even when textVisible is false.
                if (shadowSprite != null) {
                    shadowSprite.setPosition(this.x, this.y);
                    shadowSprite.draw(batch);
                    // Centers the digit column under the shadow. For example, a 30-wide shadow and
                    // 10-wide digits give an x offset of 10.
                    tempX = (shadowSprite.getWidth() - digitSprites[0].getWidth()) / 2;
                }

                drawDigitsReversed(batch, text.getText(), tempX + this.x, this.y
                        - digitSprites[0].getWidth() - 2);
            }
        }
    }

    public void setShadow(TextureAsset sprite, FontShowType showType2) {
        shadowSprite = sprite;
        enableShadow();
        showType = showType2;
    }

    /**
     * Draws the characters in order, each one scaled digit-0 width lower than the last, so the
     * vertical step uses width, not height. It returns the total drop. Non-digits are skipped and
     * take no space.
     */
    public float drawDigitsReversed(Batch batch, String text, float x, float y) {
        float tempX = 0;

        float w = 0;
        w = digitSprites[0].getRegionWidth() * scale;
        for (int i = 0; i < text.length(); i++) {
            char temp = text.charAt(i);
            if (temp >= '0' && temp <= '9') {

                digitSprites[temp - '0'].setPosition(x, y
                        - tempX);
                digitSprites[temp - '0'].draw(batch);
                tempX += w;
            }
        }

        return tempX;
    }

    @Override
    public void reset() {
        // Clears the flags, the number and the width, but keeps the shadow sprite, the layout and
        // the NumberText's current value.
        super.reset();
        shadowEnabled = false;
        dirty = false;
        number = 0;
        width = 0;

        textVisible = true;
    }

    @Override
    public void setScale(float scale) {

        // The draw helpers also multiply their advance by the inherited scale, so the spacing and
        // the sprites grow together.
        super.setScale(scale);
        if (shadowSprite != null)
            shadowSprite.setScale(scale);
        for (int i = 0; i < 10; i++) {
            digitSprites[i].setScale(scale);
        }
    }

    /**
     * True once the shown value is at or above the target. For a target below the current value it
     * is true at once.
     */
    public boolean isFinished() {
        return text.getCurrentValue() >= number;
    }

    /**
     * 直接从左边写起
     * @param batch
     * @param text
     * @param x
     * @param y
     * @return
     */
    protected float drawDigitsFromLeft(Batch batch, String text, float x, float y) {
        // Advances by a fixed scaled digit-0 width rather than each digit's own width, so narrow
        // digits keep equal spacing. Non-digits are skipped and take no space.
        float tempX = 0;

        float w = 0;
        w = digitSprites[0].getRegionWidth() * scale;
        for (int i = 0; i < text.length(); i++) {
            char temp = text.charAt(i);
            if (temp >= '0' && temp <= '9') {

                digitSprites[temp - '0'].setPosition(x + tempX, y);

                digitSprites[temp - '0'].draw(batch);
                tempX += w;
            }
        }
        return tempX;
    }

    /**
     * Same spacing as drawDigitsFromLeft, but each digit is positioned through SpriteAligner.place
     * instead of setPosition.
     */
    protected float drawDigitsAligned(Batch batch, String text, float x, float y) {
        float tempX = 0;

        float w = 0;
        w = digitSprites[0].getRegionWidth() * scale;
        for (int i = 0; i < text.length(); i++) {
            char temp = text.charAt(i);
            if (temp >= '0' && temp <= '9') {

                SpriteAligner.place(digitSprites[temp - '0'], x + tempX, y);

                digitSprites[temp - '0'].draw(batch);
                tempX += w;
            }
        }
        return tempX;
    }
    /**
     * Moves the NumberText toward the stored number. It must be called each frame for an animated
     * count to progress, since draw does not call it.
     */
    public void refreshText(){
        text.animateTo(number);
    }

    /**
     * MiniProgress uses this width to space the seconds font below the minutes font.
     */
    public float getDigitWidth() {
        return digitSprites[0].getWidth();
    }
}

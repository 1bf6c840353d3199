/*
 * An image badge showing a number and a frame chosen by level, but only while showFont is on; with
 * it off, the badge always shows the default frame and draws no number.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.my.ui.core.tool.ActorSprintFont;

public class RankBadge extends ImageActor {
	private int value = 0;
	private boolean showFont = false;
	private int level = 0;

	private ActorSprintFont valueFont;
	private Drawable defaultFrame;
	private Drawable frame1;
	private Drawable frame2;
	private Drawable frame3;
	private Drawable frame4;

	public RankBadge(ActorSprintFont valueFont, int value, Drawable df, Drawable f1, Drawable f2, Drawable f3, Drawable f4) {
		this.valueFont = valueFont;
		this.value = value;
		this.valueFont.setNumber(this.value, false);
		this.valueFont.setShowType(ActorSprintFont.FontShowType.CENTER);

		this.defaultFrame = df;
		this.frame1 = f1;
		this.frame2 = f2;
		this.frame3 = f3;
		this.frame4 = f4;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// 绘制数值
		if (showFont) {
			// The number is centred horizontally and drawn 12 units below the badge's middle.
			valueFont.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2 - 12);
			valueFont.draw(batch, parentAlpha);
		}
	}

	public void setLevel(int l) {
		this.level = l;
		// Levels 0 to 3 pick frame1 to frame4, and any other level keeps the current drawable.
		// Turn the font on before calling this, because setShowFont(true) does not bring back the
		// level frame; for example, setLevel(2) with the font off still ends on defaultFrame.
		if (this.level == 0) setDrawable(frame1);
		else if (this.level == 1) setDrawable(frame2);
		else if (this.level == 2) setDrawable(frame3);
		else if (this.level == 3) setDrawable(frame4);
		if (!this.showFont) setDrawable(defaultFrame);
	}

	public void setShowFont(boolean show) {
		this.showFont = show;
		if (!this.showFont) setDrawable(defaultFrame);
	}

	public boolean isShowFont() {
		return this.showFont;
	}

	@Override
	public void setSize(float width, float height) {
		// Image's constructor sizes the badge before the font is set.
		if (valueFont != null) {
			// The font takes the badge's size both for its box and for each digit.
			valueFont.setSize(width, height);
			valueFont.setDigitSize(width, height);
		}
		super.setSize(width, height);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
	}
}

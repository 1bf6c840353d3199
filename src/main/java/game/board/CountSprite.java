/*
 * An image actor with a number drawn on it. The count is kept in a field and copied into the font
 * on every change, and the font follows the sprite 3 units above its position. activate and
 * deactivate start and stop an endless swing and set the active flag.
 */
package game.board;

import static game.board.ActorActions.*;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.my.ui.core.tool.ActorSprintFont;

public class CountSprite extends ImageActor {
	private int count = 0;
	private boolean active = false;

	private ActorSprintFont countFont;

	public CountSprite(TextureRegion texture, ActorSprintFont countFont, int count) {
		super(texture);

		this.countFont = countFont;
		this.count = count;
		this.countFont.setNumber(count, false);
	}

	public int getCount() {
		return count;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		float offsetY = 3;
		float offsetX = 0;
		// The font is placed relative to the sprite, so moving the sprite always moves its number
		// with it.
		countFont.setPosition(offsetX + x, offsetY + y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		countFont.draw(batch, parentAlpha);
	}

	public void setCount(int count) {
		this.count = count;
		this.countFont.setNumber(count, false);
	}

	public boolean isActive() {
		return active;
	}

	public boolean hasCount() {
		return count > 0;
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
	}

	/**
	 * Swings 30 degrees and back, 0.2 seconds each way, looping until deactivate clears all
	 * actions.
	 */
	public void activate() {
		active = true;

		// 循环动画
		this.addAction(forever(sequence(ActorActions.rotateBy(30, 0.2f), ActorActions.rotateBy(-30, 0.2f))));// 旋转动画

	}

	/** Back to rest for a new level. */
	public void reset() {
		deactivate();
	}

	public void deactivate() {
		active = false;

		// 复归动画
		clearActions();
		// Clearing actions stops the swing wherever it happens to be, so scale and rotation are
		// put back by hand.
		setScale(1f);
		setRotation(0);
	}

	public void decrement() {
		// There is no lower bound: from 0 the count becomes -1, and hasCount then reports false.
		count = count - 1;
		countFont.setNumber(count, false);
	}

	public void increment() {
		count = count + 1;
		countFont.setNumber(count, false);
	}
}

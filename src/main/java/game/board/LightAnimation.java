/*
 * A frame-animation node whose render applies a chosen alpha and size to the current frame, puts
 * its origin at the centre and centres it on the node position.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;

public class LightAnimation extends FrameAnimNode {
	private float alpha;
	private float width;
	private float height;
	public LightAnimation(Animation anim) {
		super(anim);
	}
	@Override
	public void render(Batch batch) {
		// Unlike the parent it also draws while elapsed is negative and ignores the tint; alpha,
		// width and height are 0 until they are set.
		TextureAsset sprite = (TextureAsset)animation.getKeyFrame(elapsed, isLooping());
		sprite.setAlpha(alpha);
		sprite.setSize(width, height);
		sprite.setOrigin(width / 2, height / 2);
		LayoutUtil.centerSprite(sprite, getX(), getY());
		sprite.draw(batch);
	}
	public void setSize(float width1, float height1) {
		width = width1;
		height = height1;
	}
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}

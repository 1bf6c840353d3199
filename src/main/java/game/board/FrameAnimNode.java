/*
 * Plays a libGDX frame animation centred on the node position. The clock advances only inside
 * isFinished, by delta per call, so that call has to happen each frame for render to show later
 * frames.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;

public class FrameAnimNode extends AnimNode {

	protected float elapsed = 0.0f;
	protected Animation animation;
	public FrameAnimNode(Animation animation) {
		this.animation = animation;
	}

	@Override
	public void render(Batch batch) {
		// Nothing is drawn while elapsed is negative; reset sets it back to 0.
		if (elapsed < 0f)
			return;
		TextureAsset sprite = (TextureAsset) animation.getKeyFrame(elapsed, isLooping());
		if (target != null)
			sprite.setTint(target);
		LayoutUtil.centerSprite(sprite, getX(), getY());
		sprite.draw(batch);
	}
	@Override
	public boolean isFinished(float delta) {

		elapsed += delta;
		// A looping node ends only once elapsed passes duration. A one-shot node ends with the
		// animation, and every call that reports it finished also passes the current index to the
		// listener.
		if (isLooping())
			return (elapsed > duration);
		else 
		{
			boolean finish = animation.isAnimationFinished(elapsed);
			if (finish && getAction() != null)
				getAction().onIndexChanged(getIndex());
			return finish;
		}
	}

	@Override
	public void reset() {
		super.reset();
		elapsed = 0.0f;
	}
	/**是否立刻结束*/
	@Override
	public void finish(boolean rightnow)
	{
		if (rightnow)
		{
			// Setting elapsed far past the frame range and turning looping off makes the next
			// isFinished report true for any animation shorter than that time.
			elapsed = 99999f;
			setLooping(false);
		}
	}
}

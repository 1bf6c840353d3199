/*
 * Base for particles: subclasses supply position, scale, finish state and tint, while this class
 * keeps alpha, rotation, visibility and a hit rectangle. update, setFinishing, setDisplayed and
 * getTint hand on to those abstract members. The particle system calls update each frame and uses
 * its true result to drop the particle.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

/**
 * A pooled particle that a ParticleSystem moves, draws and drops once it reports finished.
 * AnimNode holds its position, scale and timing.
 */
public abstract class Animation {
	/** Told with payload when the particle is dropped. */
	public interface Callback {
		public void handle(Object payload);
	}

	public Callback callback;
	public Object payload;
	protected float alpha = 1f;
	protected float rotation = 0f;
	private boolean visible = true;
	/**
	 * One rectangle per particle, refilled by each getBody call, so a caller that keeps its values
	 * past the next call must copy them.
	 */
	private Rectangle body = new Rectangle();

	public abstract float getX();

	public abstract float getY();

	public abstract void setPosition(float x, float y);

	public abstract void setScale(float scale);

	public abstract float getScale();

	public abstract boolean isFinished(float delta);

	public abstract void setFinished(boolean finished);

	public abstract Tint getTarget();

	/** Advances the particle; true once it is done. */
	public boolean update(float delta) {
		return isFinished(delta);
	}

	public void setFinishing(boolean finishing) {
		setFinished(finishing);
	}

	public void render(Batch batch) {
		// Hidden particles skip drawing; draw is empty here, so a particle that shows anything
		// overrides draw.
		if (visible) draw(batch);
	}

	public void draw(Batch batch) {
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setDisplayed(boolean displayed) {
		setVisible(displayed);
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/** Centre and scale: height and width carry the scale. */
	public Rectangle getBody() {
		return body.set(getX(), getY(), getScale(), getScale());
	}

	public Tint getTint() {
		return getTarget();
	}
}

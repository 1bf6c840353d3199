/*
 * Holds the state shared by poolable animation nodes: centre position, scale, frame index, loop
 * and finish flags, a tint, a start delay and an index listener, which subclasses read when they
 * draw and when they decide completion. reset puts the loop, hidden, index, finished, action and
 * duration fields back to their start values so a pooled node can be reused, while position,
 * scale, tint and delay keep their last values.
 */
package game.board;

public abstract class AnimNode extends Animation implements ObjectPool.Poolable {
	protected float x;
	protected float y;
	protected float scale = 1f;
	protected int index = 0;
	private boolean looping = false;
	/**
	 * 9999 works as an effectively unbounded limit for looping subclasses that compare their
	 * elapsed time against it.
	 */
	protected float duration = 9999f;
	private boolean finished;
	protected Tint target;
	private boolean hidden = false;
	private float delay = 0.0f;
	protected IndexListener action;
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public int getIndex() {
		return index;
	}
	@Override
	public void reset() {
		looping = false;
		hidden = false;
		index = 0;
		finished = false;
		action = null;
		duration = 9999f; 
	}
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public boolean isLooping() {
		return looping;
	}

	/**
	 * The base version ignores delta and only reports the flag set through setFinished; subclasses
	 * override it to advance their clock.
	 */
	public boolean isFinished(float delta) {
		return finished;
	}

	/**xy: 中央坐标*/
	public void setPosition(float xx, float yy) {
		x = xx;
		this.y = yy;
	}

	public void finish(boolean rightnow)
	{
	}
	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}
	public void onUpdate(float delta)
	{
	}
	public Tint getTarget() {
		return target;
	}
	public IndexListener getAction() {
		return action;
	}
	public void setDelay(float delay) {
		this.delay = delay;
	}
	public float getDelay() {
		return delay;
	}
	public void setFinished(boolean f)
	{
		finished = f;
	}
}

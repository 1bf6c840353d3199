/*
 * A label that animates its number. setNumberText stores a target, and each act call moves the
 * counter towards it and shows the counter's text, so the shown value climbs over frames; passing
 * visible false jumps straight to the target.
 */
package game.board;

public class StarIcon extends TextLabel {
	protected CounterText counter = new CounterText("");
	private int target = 0;
	public StarIcon (CharSequence text, TextLabel.Style style) {
		super(text, style);
	}
	public int getStars() {
		return target;
	}
	@Override
	public void act(float delta) {
		super.act(delta); 
		refresh();
	}
	/**动态显示*/
	public void setNumberText(int target, boolean visible) {
		this.target = target;
		counter.setVisible(visible);
		if (!visible)
			counter.setCount(target);
	}
	public boolean isFinished()
	{
		// The icon counts as finished once the counter reaches or passes the target.
		return counter.getCount() >= target;
	}
	public void refresh()
	{
		counter.countTo(target);
		setText(counter.getText());
	}
}

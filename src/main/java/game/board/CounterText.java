/*
 * Builds display text from a prefix and an integer, adding a leading zero below 10 when padZero is
 * set. It can also step the number towards a target over repeated calls, so a caller that polls
 * once per frame sees it count up.
 */
package game.board;

public class CounterText {
	private CountListener listener;
	private int count = 0;
	private int step = 1;
	private StringBuffer buffer = new StringBuffer();
	private String text = "";
	private boolean visible = true;
	private boolean padZero = false;
	private String prefix;
	public CounterText(String prefix) {
		this.prefix = prefix;
		updateText();
	}
	private void updateText()
	{
		buffer.delete(0, buffer.length());
		buffer.append(prefix);
		if (padZero && count < 10)
			buffer.append("0");
		buffer.append(count);
		text = buffer.toString();
	}
	public int getCount() {
		return count;
	}
	public String getText() {
		return text;
	}
	public void setCount(int count) {
		this.count = count;
		updateText();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	/**每次调用向目标前进差值的八分之一(至少1), 超过目标则直接设为目标*/
	public void countTo(int target)
	{
		if (count == target) {
			return;
		}
		if (count < target)
		{
			step = (target - count) / 8;
			if (step <= 0)
				step = 1;
			
			// The listener fires only on partial steps, not on the final jump to the target; for
			// example counting from 0 to 20 first steps by 20/8 = 2.
			if (count + step < target) {
				count += step;
				if (listener != null)
					listener.onChange();
			}
			else {
				count = target;
			}
		} 
		else {
			// A count above the target drops to it in one step and does not notify the listener.
			count = target;
		}

		updateText();
	}
	public interface CountListener
	{
		void onChange();
	}
}

/*
 * setValue, getCurrentValue and animateTo hand on to the counter's setCount, getCount and countTo.
 */
package game.board;

/**
 * CounterText as the digit fonts use it: a shown value that counts toward its target when animated.
 */
public class NumberText extends CounterText {
	public NumberText(String prefix) {
		super(prefix);
	}

	public void setValue(int value) {
		setCount(value);
	}

	public int getCurrentValue() {
		return getCount();
	}

	public void animateTo(int target) {
		countTo(target);
	}

	public void setAnimated(boolean animated) {
		// Here, animated just means visible.
		setVisible(animated);
	}
}

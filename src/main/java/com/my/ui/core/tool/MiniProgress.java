/*
 * Drives a bar that shrinks or grows with an integer value between 0 and maxValue, optionally
 * showing the value as minutes and seconds through two SpriteFonts. update must run every frame:
 * it advances a state machine, then resizes the bar and its texture end in proportion to value. In
 * ANIMATION the value moves one unit at a time to a bound, after which BEGIN takes over. In BEGIN,
 * when increasing is set, it subtracts step every stepTime seconds and calls the listener once at
 * the warning threshold and again on reaching zero. add raises the value and may rearm the
 * warning.
 */
package com.my.ui.core.tool;

import game.board.ProgressListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import game.board.TextureAsset;

public class MiniProgress {

	private PROGRESS_STATE state;
	private TextureAsset background;
	private TextureAsset indicator;
	private TextureAsset bar;
	private int maxValue = 100;
	private int value = 0;
	private int step = 1;

	// 警告阈值
	private float thresholdValue =-1;
	private float initialThreshold=-1;
	private ProgressListener listener;

	private float stepTime = 1f;
	private boolean increasing = false;
	private float elapsed = 0;
	private float stepOffset = 0;
	private float barWidth;
	private float barHeight;
	/**
	 * Bar width per unit of value, so the bar's width is barStep * value.
	 */
	private float barStep = 0;
	/**
	 * barMinX and barMaxX are the bar's texture span captured at init. stepOffset is that span
	 * divided by maxValue.
	 */
	private float barMaxX = 0;
	private float barMinX = 0;
	private boolean showNumber = false;
	private SpriteFont minutesFont;
	private SpriteFont secondsFont;
	private boolean hasIndicator = false;
	private boolean indicatorFollows = false;
	float progressOffset = 0;

	public MiniProgress(TextureAsset background, TextureAsset bar) {
		init(background, bar);
	}

	private void init(TextureAsset background, TextureAsset bar) {
		this.background = background;
		this.bar = bar;
		state = PROGRESS_STATE.INIT;
		this.background.setOrigin((this.background.getWidth() / 2),
				(this.background.getHeight() / 2));
		this.bar.setOrigin((this.bar.getWidth() / 2),
				(this.bar.getHeight() / 2 - 12));
		barMaxX = this.bar.getTextureEnd();
		barMinX = this.bar.getTextureStart();
		barWidth = this.bar.getWidth();
	}

	public int getValue() {
		return value;
	}

	public void reset() {
		value = 0;
	}

	public void setStepTime(float stime) {
		stepTime = stime;
	}

	public void setLayout(float x, float y, float b_dx, float b_dy,
			float n_dx, float n_dy) {
		background.setPosition(x, y);
		bar.setPosition(x + b_dx, y + b_dy);
		// barStep and stepOffset are recomputed here from the current maxValue, so calling setMax
		// after this recomputes them from the widths captured here and at init.
		barWidth = bar.getWidth();
		barHeight = bar.getHeight();

		barStep = bar.getWidth() / maxValue;
		stepOffset = (bar.getTextureEnd() - bar.getTextureStart()) / maxValue;
		if (minutesFont != null) {
			float d = minutesFont.getDigitWidth() * 2;
			minutesFont.setPosition(x + n_dx, y + n_dy);
			// Seconds are placed two digit widths below the minutes.
			secondsFont.setPosition(x + n_dx, y + n_dy - d);
		}
	}

	public void setMax(int n) {
		maxValue = n;
		// Sets value to the new maximum, so the bar starts full.
		value = maxValue;
		barStep = barWidth / maxValue;
		stepOffset = (barMaxX - barMinX) / maxValue;
	}

	public void setState(PROGRESS_STATE init) {
		state = init;
	}

	public void render(Batch scriptBatch) {
		background.draw(scriptBatch);
		bar.draw(scriptBatch);
		if (hasIndicator) {
			indicator.draw(scriptBatch);
		}
		if (showNumber) {
			minutesFont.draw(scriptBatch);
			secondsFont.draw(scriptBatch);
		}

	}

	public void setListener(ProgressListener listener2) {
		listener = listener2;
	}

	public void startIncrease() {
		increasing = true;
	}

	public void setThreshold(float threshold) {
		
		thresholdValue = threshold;
		initialThreshold=threshold;
	}

	public void setValue(int n) {
		value = n;
	}

	public enum PROGRESS_STATE {
		INIT, ANIMATION, BEGIN, END
	}

	public void update(float delta) {
		if (state == PROGRESS_STATE.ANIMATION) {
			elapsed += delta;
			// Once more than 0.016 s has accumulated, the value moves one unit. elapsed is zeroed
			// rather than reduced, so any surplus time is dropped.
			if (elapsed > 0.016f) {
				elapsed = 0;
				if (increasing) {
					value++;
					if (value > maxValue) {
						value = maxValue;
						// Reaching either bound hands over to BEGIN.
						state = PROGRESS_STATE.BEGIN;
					}
				} else {
					value--;
					if (value < 0) {
						value = 0;
						state = PROGRESS_STATE.BEGIN;
					}
				}
			}

		} else if (state == PROGRESS_STATE.BEGIN) {
			elapsed += delta;
			if (elapsed > stepTime) {
				elapsed = 0;
				if (increasing) {
					// Despite the flag's name, the value falls by step here. With increasing
					// false, the value does not change in BEGIN.
					value -= step;
				}

				if (value >= maxValue) {
					value = maxValue;
				}
				if (value <= 0) {
					value = 0;
				}
				// onComplete fires and the state moves to END only when a listener is set. Without
				// one, the bar stays in BEGIN at zero.
				if (value <= 0 && state == PROGRESS_STATE.BEGIN) {
					if (listener != null) {
						listener.onComplete();
						state = PROGRESS_STATE.END;
					}
				}
				// Fires once: thresholdValue is cleared to -1 after onWarning. For example, with
				// threshold 10 the warning fires when the value first reaches 10. Without a
				// listener the level is not cleared.
				if(thresholdValue>0&&value<=thresholdValue){
					if (listener != null) {
						listener.onWarning();
						thresholdValue=-1;
					}
				}
			}

		}
		if (showNumber) {
			// For example, 125 shows 2 minutes and 5 seconds.
			minutesFont.setNumberText(value / 60, false);
			secondsFont.setNumberText(value % 60, false);
		}
		
		
		// With a 200-wide bar, maxValue 100 and value 25, the bar is 50 wide and its texture end
		// sits a quarter of the way along the span.
		bar.setTextureEnd(barMinX + stepOffset * value);
		bar.setSize(barStep * value, barHeight);

		if (hasIndicator && indicatorFollows) {
			indicator.setX(background.getX()
					- indicator.getWidth() / 2 + barStep * value);
		}

	}

	public void add(int values) {
		// Resetting elapsed restarts the current step interval, so the next BEGIN decrement comes
		// a full stepTime later.
		elapsed = 0;
		value += values;
		if (value > maxValue) {
			value = maxValue;
		}
		checkWarning();
	}

	private void checkWarning() {
		// Rearms the warning only after it has fired and the value has risen above the configured
		// level. For example, threshold 10 with add taking the value to 15 calls onReset.
		if (initialThreshold > 0 && thresholdValue<0&&value>initialThreshold) {
			if (listener != null) {
				listener.onReset();
				thresholdValue=initialThreshold;
			}
		}
	}
}

package game.board;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Actions under short names.
 */
public class ec extends Actions {
	public static Action a(float x, float y, float duration) {
		return moveTo(x, y, duration);
	}

	public static Action a(float x, float y, float duration, Interpolation interpolation) {
		return moveTo(x, y, duration, interpolation);
	}

	public static Action a(float duration) {
		return fadeOut(duration);
	}

	public static Action a(float duration, Interpolation interpolation) {
		return fadeOut(duration, interpolation);
	}

	public static Action b(float duration) {
		return fadeIn(duration);
	}

	public static Action a(Runnable runnable) {
		return run(runnable);
	}

	public static Action a_3(float duration) {
		return delay(duration);
	}

	public static Action a_5(float rotation, float duration, Interpolation interpolation) {
		return rotateTo(rotation, duration, interpolation);
	}

	public static Action a_10(Action first, Action second) {
		return sequence(first, second);
	}

	public static Action a_11(Action first, Action second, Action third) {
		return sequence(first, second, third);
	}
}

package game.board;

/**
 * The tween equation the particles use.
 */
public class Ease {
	public static final EasingFunction DEFAULT = Easing2.LINEAR_INOUT;
}

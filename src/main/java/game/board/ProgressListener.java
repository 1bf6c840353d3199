/*
 * Each event is one call without arguments; the listener reads any other state itself.
 */
package game.board;

/**
 * Told by a MiniProgress when it empties, when it falls to its warning threshold, and when it
 * climbs back above it.
 */
public interface ProgressListener {
	public void onComplete();

	public void onWarning();

	public void onReset();
}

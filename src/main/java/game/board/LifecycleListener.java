/*
 * Declares start, stop and reset callbacks that an implementing component receives for those
 * lifecycle events.
 */
package game.board;

public interface LifecycleListener {
	void onStart();
	void onStop();
	void onReset();
}

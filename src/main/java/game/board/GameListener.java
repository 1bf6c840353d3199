/*
 * Callbacks raised by the game; each default method forwards to one abstract callback, for example
 * onGameOverReady passes its hit flag to onToggle.
 */
package game.board;

public interface GameListener {
	public void onStart2();

	public void onMessage(String message);

	public void onToggle(boolean mute);

	public void onHide();

	public void onShowLeaderboard();

	public void onShow();

	public void onUpdate();

	public void onFinish();

	default void onNewGame(String mode) {
		onMessage(mode);
	}

	default void rateApp() {
		onUpdate();
	}

	default void showRank() {
		onShowLeaderboard();
	}

	default void onGameOverReady(boolean hit) {
		onToggle(hit);
	}

	/** A menu is shown: a chance for an ad. */
	default void onMenuShown() {
		onStart2();
	}

	default void onGameOverShown() {
		onShow();
	}
}

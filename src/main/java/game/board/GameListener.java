package game.board;

/**
 * Game lifecycle callbacks; onToggle receives the mute flag.
 */
public interface GameListener {
	public void onStart2();

	public void onMessage(String message);

	public void onToggle(boolean mute);

	public void onHide();

	public void onPause2();

	public void onResume2();

	public void onReset();

	public void onFinish();
}

package game.board;

/**
 * Receives completion, progress and selection notifications.
 */
public interface HudListener
{
	public void onFinish();

	public void onProgress(int progress);

	public void onSelect(int index);
}

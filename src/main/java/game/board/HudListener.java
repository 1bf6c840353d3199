package game.board;

/**
 * Receives the pause button, the count of tiles cleared and the seconds a tile adds.
 */
public interface HudListener
{
	public void onPause();

	public void onChain(int count);

	public void onSpecial(int seconds);
}

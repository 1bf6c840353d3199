package game.board;

/**
 * Values Updated Listener.
 * 
 */
public interface IndexListener {
	/**
	 * Receives the new index each time it changes.
	 */
	public void onIndexChanged(int index);
}

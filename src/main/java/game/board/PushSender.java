/*
 * Posts under the fixed id 1, so a new push replaces one still shown, then stores now as the last
 * push time.
 */
package game.board;

import com.obvadex.commons.GameApplication;

/**
 * Shows a push and records its time, from which the next push waits.
 */
public class PushSender {
	private static final int ID = 1;

	private final GameApplication application;

	public PushSender(GameApplication application) {
		this.application = application;
	}

	public void send(PushMessage message) {
		message.show(application, ID);
		// Recorded after posting, so the delay counts from when the notice went out.
		application.getConfiguration().setLastPushTime(System.currentTimeMillis());
	}
}

package game.board;

/**
 * Keeps a target and a payload for later lookup. run() itself does nothing.
 */
public class ActionTask implements Runnable {
	private TouchActor target;
	private Object payload;

	public ActionTask(TouchActor target, Object payload) {
		this.target = target;
		this.payload = payload;
	}

	public TouchActor getTarget() {
		return target;
	}

	@Override
	public void run() {
	}
}

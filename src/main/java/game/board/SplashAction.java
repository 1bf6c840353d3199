/*
 * Tasks implement both Action's steps and this single start call.
 */
package game.board;

/**
 * A splash task that is started once every task has finished its steps.
 */
public interface SplashAction extends Action {
	public void start();
}

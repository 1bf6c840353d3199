/*
 * getProgress is read between finish calls; one call does one step, not the whole task.
 */
package game.board;

/**
 * A step-wise task that the splash screen advances until its progress reaches 1.
 */
public interface Action {
	public float getProgress();

	/** Runs one more step. */
	public void finish();
}

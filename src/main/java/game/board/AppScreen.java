/*
 * Same lifecycle calls as a screen; act takes the frame's delta time, in seconds as libGDX gives
 * it.
 */
package game.board;

/**
 * An overlay that GameScreen shows over a running level and drives each frame through act.
 */
public interface AppScreen {
	public void show();

	public void act(float delta);

	public void resize(int width, int height);

	public void hide();

	public void pause();

	public void resume();
}

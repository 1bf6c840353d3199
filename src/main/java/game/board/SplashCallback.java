/*
 * Receives named events from the splash screen, such as its finish code.
 */
package game.board;

/**
 * Splash页事件.
 * 
 */
public interface SplashCallback {
	public void onSplashEvent(String code);
}

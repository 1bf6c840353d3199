/*
 * Each method forwards to Game.platform or Game.sound; navigator is a static slot that must be
 * filled before overlays call through it.
 */
package game.board;

/**
 * The game as the overlay screens see it. navigator hands their calls on to the platform listener or
 * to the game's own sound.
 */
public abstract class MainGame extends BaseGameScreen implements GameContext {
	public static MainGame navigator;

	public abstract void goToMenu();

	/** Counts a finished (true) or paused (false) round for the platform's ads. */
	public void setGaming(boolean gaming) {
		Game.platform.onToggle(gaming);
	}

	public void playMusic() {
		Game.sound.playMusic(0);
	}

	public void openMenu() {
		Game.platform.showRank();
	}

	public void onScreenReady() {
		// The same call as setGaming(true).
		Game.platform.onToggle(true);
	}
}

package game.board;

/**
 * libGDX's Game: holds the current screen.
 */
public abstract class BaseGameScreen extends com.badlogic.gdx.Game {
}

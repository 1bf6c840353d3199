package game.board;

/**
 * libGDX's Actions under the game's package.
 */
public class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
}

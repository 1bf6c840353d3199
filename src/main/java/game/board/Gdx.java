package game.board;

/**
 * libGDX's Gdx under the game's package.
 */
public class Gdx extends com.badlogic.gdx.Gdx {
}

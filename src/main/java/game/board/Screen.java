/*
 * Implementers need not write dispose; the default does nothing.
 */
package game.board;

/**
 * The screen type that Game.setScreen takes: libGDX's Screen, whose dispose the game's screens do
 * not need.
 */
public interface Screen extends com.badlogic.gdx.Screen {
	@Override
	default void dispose() {
	}
}

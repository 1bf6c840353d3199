/*
 * Tiles are the group's children; getTiles returns the live child array, not a copy.
 */
package game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * The group of tiles on the board.
 */
public class Board extends com.badlogic.gdx.scenes.scene2d.Group {
	public SnapshotArray<Actor> getTiles() {
		return getChildren();
	}

	public void add(Actor tile) {
		addActor(tile);
	}

	/** The tile under the board point (x, y), or null. */
	public Actor actorAt(float x, float y, boolean touchable) {
		// The point is in board coordinates; with touchable true, untouchable tiles are passed
		// over.
		return hit(x, y, touchable);
	}
}

package game.board;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;

/**
 * A Table cell under a short name.
 */
public class ep extends Cell<ImageActor> {
}

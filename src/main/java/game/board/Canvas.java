package game.board;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A SpriteBatch for the screens that draw outside a stage.
 */
public class Canvas extends SpriteBatch {
}

package game.board;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * libGDX's ClickListener, as the project's ClickListener extends it.
 */
public class TouchListener extends ClickListener {
}

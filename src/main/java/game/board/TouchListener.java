package game.board;

/**
 * libGDX's ClickListener, as the project's ClickListener extends it.
 */
public class TouchListener extends fd {
}

package game.board;

/**
 * A button's click listener: the press pulse of ClickListener.
 */
public class ButtonListener extends ClickListener {
}

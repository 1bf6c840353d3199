package game.board;

/**
 * BoardLogic as the board screen names it.
 */
public class HudLogic extends BoardLogic {
}

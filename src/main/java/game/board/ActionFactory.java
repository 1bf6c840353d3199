package game.board;

/**
 * libGDX's Actions, as the result screens name them.
 */
public class ActionFactory extends Actions {
}

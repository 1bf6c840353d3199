package game.board;

/**
 * The sound set that Assets names; nothing holds sounds here.
 */
public class Sounds {
}

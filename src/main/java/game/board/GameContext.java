package game.board;

/**
 * The game as the screens know it; MainGame is the one implementation.
 */
public interface GameContext {
}

package game.board;

/**
 * StageManager under the name the screens use.
 */
public class Engine extends StageManager {
}

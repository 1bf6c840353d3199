package game.board;

/**
 * The board's name for the game's one SoundManager, set by Game.create.
 */
public class GameAudio {
	public static SoundManager sound;
}

package game.board;

/**
 * The texture set that Assets names; nothing holds textures here.
 */
public class Textures {
}

/*
 * place hands the sprite and point, unchanged, to the inherited centerSprite.
 */
package game.board;

/**
 * Places a sprite by its centre.
 */
public class SpriteAligner extends LayoutUtil {
	public static void place(TextureAsset sprite, float x, float y) {
		centerSprite(sprite, x, y);
	}
}

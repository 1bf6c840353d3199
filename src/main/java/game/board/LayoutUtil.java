/*
 * Positioning helpers: centerSprite places a sprite so its middle lands on a given point, and
 * centerActorX centres an actor across a 480-unit-wide layout.
 */
package game.board;

public class LayoutUtil 
{
	/**y: 中央坐标轴*/
	public static void centerSprite(TextureAsset sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2f,
				y - sprite.getHeight() / 2f);
	}

	public static void centerActorX(ImageActor img, float y)
	{ 
		// For example a width of 100 gives x = 190.
		img.setPosition((480f - img.getWidth()) * 0.5f, y);
	}
}

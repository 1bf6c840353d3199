/*
 * fitWidth hands the image and height, unchanged, to the inherited centerActorX.
 */
package game.board;

/**
 * Centres an image across the screen at a height.
 */
public class ActorUtil extends LayoutUtil {
	public static void fitWidth(ImageActor img, float y) {
		centerActorX(img, y);
	}
}

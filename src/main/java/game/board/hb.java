package game.board;

/**
 * FixedViewport under a short name.
 */
public class hb extends FixedViewport {
	public hb(float width, float height) {
		super(width, height);
	}
}

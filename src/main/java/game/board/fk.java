package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * TextureRegionDrawable under a short name.
 */
public class fk extends RegionDrawable {
	public fk(TextureRegion region) {
		super(region);
	}
}

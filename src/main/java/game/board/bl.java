package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * TextureRegion under a short name: c_2 is its width.
 */
public class bl extends TextureRegion {
	public bl(TextureRegion region) {
		super(region);
	}

	public float c_2() {
		return getRegionWidth();
	}
}

/*
 * A drawable that draws one texture region, with the region's size as its minimum size.
 */
package game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * libGDX's TextureRegionDrawable.
 */
public class RegionDrawable extends TextureRegionDrawable {
	public RegionDrawable(TextureRegion region) {
		super(region);
	}
}

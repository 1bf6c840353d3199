/*
 * Each constant carries a Gravity mask that SDK passes to the banner's FrameLayout params.
 */
package com.obvadex.commons.ads;

import android.view.Gravity;

/**
 * Where a banner sits on the screen, as a gravity in the activity's content.
 */
public enum AdBannerType {
	CENTER_BOTTOM(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

	public final int gravity;

	AdBannerType(int gravity) {
		this.gravity = gravity;
	}
}

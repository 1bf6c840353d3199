// Stands in for the AdMob SDK's ad size (com.google.ads.AdSize): only the banner size that SDK asks for.
package com.google.ads;

public final class AdSize {
	/**
	 * Unlike the AdMob SDK's BANNER, this one has no width or height.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

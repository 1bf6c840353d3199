/*
 * Wraps a banner view from the game.board library as an AdMob custom-event banner. Each request
 * builds a fresh ImAdView, relays its receive, failure and dismiss callbacks to the mediation
 * listener, and then starts loading.
 */
package com.common.event;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import game.board.Ad;
import game.board.AdListener;
import game.board.ErrorCode;
import game.board.ImAdView;
import game.board.Logger;

public class ImBanner implements CustomEventBanner {

	@Override
	public void destroy() {
	}

	@Override
	public void requestBannerAd(final CustomEventBannerListener eventListener,
			final Activity activity, String arg2, String arg3, AdSize arg4,
			MediationAdRequest arg5, Object arg6) {
		Logger.log("Admob IM_Request", "Banner");
		final ImAdView banner = new ImAdView(activity);
		// The listener is attached before loadAd so that no callback from the load is missed, and
		// onReceiveAd hands this same view instance back to mediation for display.
		banner.setAdListener(new AdListener(){

			@Override
			public void onDismissScreen(Ad arg0) {
				eventListener.onDismissScreen();
				Logger.log("Admob In close", "Banner");

			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
				eventListener.onFailedToReceiveAd();
				Logger.log("Admob IM Receive Failed", "Banner");
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				eventListener.onReceivedAd(banner);
				Logger.log("Admob IM Received", "Banner");
			}
			
		});
		banner.loadAd();
	}

}

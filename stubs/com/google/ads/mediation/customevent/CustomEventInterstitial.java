// Stands in for the AdMob SDK's interstitial custom-event interface.
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
	void destroy();

	void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity,
			String label, String serverParameter, MediationAdRequest request, Object extras);

	void showInterstitial();
}

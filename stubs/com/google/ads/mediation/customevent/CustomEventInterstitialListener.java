// Stands in for the AdMob SDK's interstitial custom-event listener.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
	void onReceivedAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();
}

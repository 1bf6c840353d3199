// Stands in for IronSource MobileCore's callback for a shown interstitial.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
		INTERSTITIAL_BACK
	}

	void onConfirmation(TYPE response);
}

/*
 * Bridges MobileCore interstitials into AdMob custom-event mediation, with init run beforehand to
 * start the SDK. requestInterstitialAd stores the activity and listener in fields and registers
 * this object for SDK events, so onAdUnitEvent and showInterstitial report through the listener
 * from the latest request. Readiness is reported at once when an interstitial is already loaded,
 * or later when the SDK signals the interstitial unit is ready after a refresh.
 */
package com.common.plugin;

import android.app.Activity;
import android.content.Context;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import game.board.Logger;

public class MCAdMobPlugin implements CustomEventInterstitial, AdUnitEventListener{
	
	/**
	 * Exceptions from SDK startup are logged and swallowed, so callers get no signal that
	 * initialization failed.
	 */
	public static void init(Context context, String mobileCoreKey, MobileCore.LOG_TYPE logType, MobileCore.AD_UNITS adUnit1, MobileCore.AD_UNITS adUnit2){
		try {
			MobileCore.init(context, mobileCoreKey, logType, adUnit1, adUnit2);
		} catch (Exception exp) {
			Logger.log("MobileCore.init error", "MCAdMobPlugin.init");
		}
	}
	
	private Activity mActivity;
	private CustomEventInterstitialListener mAdMobListener;
	@Override
	public void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType) {
		// Only the interstitial unit's ready event is forwarded; other units and event types are
		// ignored.
		if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL) {
            if (eventType == EVENT_TYPE.AD_UNIT_READY){
                mAdMobListener.onReceivedAd();
            }
        }
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void requestInterstitialAd(
			CustomEventInterstitialListener customInterlistener,
			Activity activity, String arg2, String arg3, MediationAdRequest arg5,
			Object arg6) {
		mActivity = activity;
		mAdMobListener = customInterlistener;
		MobileCore.setAdUnitEventListener(this);
		
		if (!MobileCore.isInterstitialReady()){
			MobileCore.refreshOffers();
		}else{
			mAdMobListener.onReceivedAd();
		}
	}

	@Override
	public void showInterstitial() {
		try {
			mAdMobListener.onPresentScreen();
			MobileCore.showInterstitial(mActivity, new CallbackResponse() {
				@Override
				public void onConfirmation(CallbackResponse.TYPE response) {
					mAdMobListener.onDismissScreen();
				}
			});
		} catch (Exception e) {
			mAdMobListener.onFailedToReceiveAd();
		}
	}

}

// Stands in for IronSource MobileCore (no ad service runs here): an interstitial is cached by
// refreshOffers when the network has an offer (hasOffer, set by a caller or a test) and shown as
// a plain dialog whose closing is confirmed to the caller.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG, PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL, OFFERWALL
	}

	/** Whether the ad network has an interstitial offer to serve. */
	public static boolean hasOffer;

	private static List<AD_UNITS> units;
	private static AdUnitEventListener listener;
	private static boolean interstitialReady;

	/** Starts the units; nothing is cached yet. */
	public static void init(Context context, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		if (devHash == null || devHash.length() == 0) {
			throw new IllegalArgumentException("no developer hash");
		}
		units = Arrays.asList(adUnits);
		interstitialReady = false;
	}

	public static void setAdUnitEventListener(AdUnitEventListener eventListener) {
		listener = eventListener;
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	/** Caches an interstitial when one is on offer and reports it ready on the main thread. */
	public static void refreshOffers() {
		if (units == null || !units.contains(AD_UNITS.INTERSTITIAL) || !hasOffer) {
			return;
		}
		// Readiness comes from a task posted to the main looper, not from a fetch on MobileCore's
		// network, so it turns true only after that looper runs.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				interstitialReady = true;
				if (listener != null) {
					listener.onAdUnitEvent(AD_UNITS.INTERSTITIAL, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY);
				}
			}
		});
	}

	/** Shows the cached interstitial, which is used up; closing it confirms to the callback. */
	public static void showInterstitial(Activity activity, final CallbackResponse callback) {
		if (!interstitialReady) {
			throw new IllegalStateException("no interstitial ready");
		}
		interstitialReady = false;
		// A plain dialog replaces MobileCore's own interstitial screen, and the callback fires
		// only when the dialog is dismissed.
		Dialog dialog = new Dialog(activity);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_BACK);
			}
		});
		dialog.show();
	}
}

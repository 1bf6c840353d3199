/*
 * Static hooks an activity calls over its lifecycle: onCreate sets up the ad plugin with the key
 * resource, and adRequestBanner and showGameAd request ads only when the switches AdConfigurator
 * stored allow them. exit asks before leaving, onStop starts the player's silence, and onDestroy
 * releases the ads held in the static fields. Those fields hold the most recent banner and
 * interstitial request, shared by every activity.
 */
package com.obvadex.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.common.event.ImBanner;
import com.common.plugin.MCAdMobPlugin;
import com.google.ads.AdSize;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ironsource.mobilcore.MobileCore;
import com.obvadex.classiclink.R;
import com.obvadex.commons.ads.AdBannerType;
import com.obvadex.commons.ads.dialog.listener.OnExitListener;

import game.board.AdConfigurator;
import game.board.Logger;

/**
 * The activity's side of ads and dialogs. No ad mediation runs here, so the project's own custom
 * events are created and driven directly; the online ad config can switch each kind off.
 */
public class SDK {
	private static ImBanner banner;
	private static MCAdMobPlugin gameAd;

	public static void onCreate(Activity activity) {
		MCAdMobPlugin.init(activity, activity.getString(R.string.mobilecore_key),
				MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.OFFERWALL);
	}

	public static void showFullScreen(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Requests a banner and adds it to the activity's content at the given place once received. */
	public static void adRequestBanner(final Activity activity, final AdBannerType type) {
		// A switch that was never stored reads as on, so banners run until the online config turns
		// them off.
		if (!AdConfigurator.isOn(activity, AdConfigurator.BANNER)) {
			return;
		}
		banner = new ImBanner();
		banner.requestBannerAd(new CustomEventBannerListener() {
			@Override
			public void onReceivedAd(View view) {
				// A view with a parent is not added again, since adding a child that already has a
				// parent throws IllegalStateException.
				if (view.getParent() == null) {
					// WRAP_CONTENT plus the type's gravity places the banner; CENTER_BOTTOM puts
					// it centred along the bottom edge, over the game's content.
					activity.addContentView(view, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, type.gravity));
				}
			}

			@Override
			public void onFailedToReceiveAd() {
				Logger.log("banner failed", "SDK");
			}

			@Override
			public void onDismissScreen() {
			}
		}, activity, null, null, AdSize.BANNER, null, null);
	}

	/** Requests an interstitial and shows it as soon as it is received. */
	public static void showGameAd(Activity activity) {
		if (!AdConfigurator.isOn(activity, AdConfigurator.GAME_AD)) {
			return;
		}
		// A final local, so the listener shows this request's ad even after a later call has put
		// another one in gameAd.
		final MCAdMobPlugin ad = new MCAdMobPlugin();
		gameAd = ad;
		ad.requestInterstitialAd(new CustomEventInterstitialListener() {
			@Override
			public void onReceivedAd() {
				ad.showInterstitial();
			}

			@Override
			public void onFailedToReceiveAd() {
				Logger.log("interstitial failed", "SDK");
			}

			@Override
			public void onPresentScreen() {
			}

			@Override
			public void onDismissScreen() {
			}
		}, activity, null, null, null, null);
	}

	/** The game handles the back key itself, and the ads' screens are dialogs that take it. */
	public static void onBackPressed() {
	}

	public static void exit(Activity activity, final OnExitListener listener) {
		// Cancel has no listener, so it only closes the dialog and the game goes on.
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_game)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The dialog is closed before the listener acts, for example before it
						// finishes the activity.
						dialog.dismiss();
						listener.onExitEvent();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	/** The player's silence starts when the game leaves the screen. */
	public static void onStop(Activity activity) {
		// Each stop moves the silence start to now, so the silence counts from the latest time the
		// game left the screen.
		BaseApplication.getInstance().getConfiguration().initSilenceTime();
	}

	public static void onDestroy(Activity activity) {
		// The null checks and the reset to null let onDestroy run when no ad was requested, or run
		// twice.
		if (banner != null) {
			banner.destroy();
			banner = null;
		}
		if (gameAd != null) {
			gameAd.destroy();
			gameAd = null;
		}
	}
}

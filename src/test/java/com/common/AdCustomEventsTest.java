/*
 * Checks the ad adapters end to end under Robolectric. Each test makes a request with a Recorder
 * as the listener and runs the main looper so posted callbacks arrive. It then asserts the exact
 * sequence of words the Recorder appended to events, or the view and dialog the request left
 * behind. ImAdView.fill and MobileCore.hasOffer are static switches set before each request to
 * choose the outcome.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.event.ImBanner;
import com.common.plugin.MCAdMobPlugin;
import com.google.ads.AdSize;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ironsource.mobilcore.MobileCore;
import com.obvadex.commons.SDK;
import com.obvadex.commons.ads.AdBannerType;

import game.board.ImAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdCustomEventsTest {
	/**
	 * setup() takes the activity through create, start and resume, so it has a content view for
	 * the banner to be added to.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> events = new ArrayList<String>();
	private View banner;

	private final Recorder recorder = new Recorder();

	/**
	 * Implements both listener interfaces so one object serves banner and interstitial requests.
	 * Each callback appends one word to events in call order, and the banner overload also keeps
	 * the view so a test can click it.
	 */
	private class Recorder implements CustomEventBannerListener, CustomEventInterstitialListener {
		public void onReceivedAd(View view) {
			banner = view;
			events.add("received");
		}

		public void onReceivedAd() {
			events.add("received");
		}

		public void onFailedToReceiveAd() {
			events.add("failed");
		}

		public void onPresentScreen() {
			events.add("present");
		}

		public void onDismissScreen() {
			events.add("dismiss");
		}
	}

	/**
	 * Needed because results come through posted messages; the interstitial test shows events
	 * still empty until this runs.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void requestBanner() {
		// Only the listener, activity and size are given; the other arguments are null.
		new ImBanner().requestBannerAd(recorder, activity, null, null, AdSize.BANNER, null, null);
		idle();
	}

	private void closeLatestDialog() {
		// Closes the dialog most recently shown; the idle that follows lets the dismiss callback
		// reach the Recorder.
		ShadowDialog.getLatestDialog().dismiss();
		idle();
	}

	@Test
	public void bannerReportsReceivedThenDismissOfItsScreen() {
		ImAdView.fill = true;
		requestBanner();
		assertTrue(banner instanceof ImAdView);
		// The click opens a dialog. For a banner the expected trace has no "present", only
		// "dismiss" once that dialog is closed.
		banner.performClick();
		closeLatestDialog();
		assertEquals(Arrays.asList("received", "dismiss"), events);
	}

	@Test
	public void bannerFailsWithoutFillOrNetwork() {
		ImAdView.fill = false;
		requestBanner();
		ImAdView.fill = true;
		// With no active network info the device counts as offline, so the second request fails
		// even though fill is back on.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		requestBanner();
		assertEquals(Arrays.asList("failed", "failed"), events);
	}

	@Test
	public void sdkPutsTheBannerAtTheBottomCentre() {
		ImAdView.fill = true;
		SDK.adRequestBanner(activity, AdBannerType.CENTER_BOTTOM);
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the last child added to the content frame.
		View view = content.getChildAt(content.getChildCount() - 1);
		assertTrue(view instanceof ImAdView);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
	}

	@Test
	public void interstitialReportsReceivedPresentDismissAndFailure() {
		SDK.onCreate(activity);
		MobileCore.hasOffer = true;
		MCAdMobPlugin ad = new MCAdMobPlugin();
		// The first request reports nothing until idle. The second, made after idling, reports at
		// once, which gives two "received".
		ad.requestInterstitialAd(recorder, activity, null, null, null, null);
		assertTrue(events.isEmpty());
		idle();
		ad.requestInterstitialAd(recorder, activity, null, null, null, null);
		assertEquals(Arrays.asList("received", "received"), events);

		ad.showInterstitial();
		closeLatestDialog();
		ad.showInterstitial();
		// Trace: two requests give two "received". The first show adds "present" and then
		// "dismiss" when its dialog closes. The second show reports "present" followed by
		// "failed".
		assertEquals(Arrays.asList("received", "received", "present", "dismiss", "present", "failed"), events);
	}

	@Test
	public void sdkShowsTheGameAdOnceReceived() {
		SDK.onCreate(activity);
		MobileCore.hasOffer = true;
		SDK.showGameAd(activity);
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}

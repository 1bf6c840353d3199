/*
 * Checks how the app reacts to a connectivity broadcast. The online parameters under "ad_ctrl" and
 * "silence_done" decide whether it posts a push notification or a silence reminder, only logs when
 * offline, or turns off the game ad. A separate test covers trimming the properties file of stored
 * items. Each case puts the parameters into UMGameAgent.onlineParams, broadcasts
 * CONNECTIVITY_ACTION and idles the main looper so the receiver runs before the assertions.
 */
package com.obvadex.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ironsource.mobilcore.MobileCore;
import com.obvadex.classiclink.R;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {
	/**
	 * Push switched on with no delay.
	 */
	private static final String PUSH_ON = "{\"do_push\":\"on\",\"ad_delay\":0}";
	/**
	 * A silence length of zero days, so the reminder is due as soon as silence has started.
	 */
	private static final String REMIND_AT_ONCE = "{\"slen_day\":0,\"push\":\"1\"}";

	private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
	/**
	 * The items file; writeItems fills it and load reads it back.
	 */
	private final File cfg = new File(GameApplication.CONFIG, "cfg");

	@Before
	public void setUp() {
		// The map is static, so keys from an earlier test would otherwise carry into this one.
		UMGameAgent.onlineParams.clear();
	}

	private void receive(String adCtrl, String silence) {
		UMGameAgent.onlineParams.put("ad_ctrl", adCtrl);
		UMGameAgent.onlineParams.put("silence_done", silence);
		// The broadcast is queued, and the idle below delivers it to the receiver before the
		// method returns.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private String text(Notification n) {
		return n.extras.getString(Notification.EXTRA_TEXT);
	}

	/**
	 * Each age becomes a key of now minus that many milliseconds, holding "item <age>". For
	 * example, 1000 is stored as a time one second ago with the value "item 1000". The file is
	 * overwritten each call.
	 */
	private void writeItems(long... ages) throws IOException {
		Properties items = new Properties();
		for (long age : ages) {
			items.setProperty(String.valueOf(System.currentTimeMillis() - age), "item " + age);
		}
		try (FileOutputStream out = new FileOutputStream(cfg)) {
			items.store(out, "");
		}
	}

	@Test
	public void pushesAfterTheDelayOnlyWhenDoPushIsOn() throws IOException {
		// A 3600 s delay, then do_push off twice (the second time with the last push set to time
		// 1) must all post nothing.
		receive("{\"do_push\":\"on\",\"ad_delay\":3600}", "");
		receive("{\"do_push\":\"off\",\"ad_delay\":0}", "");
		app.getConfiguration().setLastPushTime(1);
		receive("{\"do_push\":\"off\",\"ad_delay\":0}", "");
		assertEquals(0, notifications().size());

		// With no stored items the push uses the default string.
		receive(PUSH_ON, "");
		assertEquals(app.getString(R.string.push_default), text(notifications().get(0)));
		// Moving the last push back to time 1 allows another push. A one-second-old item then
		// becomes its text.
		app.getConfiguration().setLastPushTime(1);
		writeItems(1000);
		receive(PUSH_ON, "");
		assertEquals("item 1000", text(notifications().get(0)));
	}

	@Test
	public void remindsOnceTheSilenceLengthHasPassed() throws InterruptedException {
		receive("{}", REMIND_AT_ONCE);
		// The first broadcast only starts the silence clock.
		assertNotEquals(-1, app.getConfiguration().getSilenceStartTime());
		// Lets the clock move on past the start time.
		Thread.sleep(2);
		// A one-day length has not passed after a few milliseconds, so no reminder is posted.
		receive("{}", "{\"slen_day\":1,\"push\":\"1\"}");
		assertEquals(0, notifications().size());

		// Back to zero days: the stored start has now passed, and the reminder text is shown.
		receive("{}", REMIND_AT_ONCE);
		assertEquals(app.getString(R.string.silence_reminder), text(notifications().get(0)));
	}

	@Test
	public void offlineOnlyLogs() {
		// Offline: push and reminder parameters are both set, yet the only effect is the "NET_UN"
		// log line.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.getConfiguration().setLastPushTime(1);
		receive(PUSH_ON, REMIND_AT_ONCE);
		assertEquals(0, notifications().size());
		assertEquals("NET_UN", ShadowLog.getLogsForTag("Receiver").get(0).msg);
	}

	@Test
	public void appliesTheOnlineAdSwitches() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDK.onCreate(activity);
		MobileCore.hasOffer = true;
		// game_ad off must stop showGameAd from showing a dialog.
		receive("{\"game_ad\":\"off\"}", "");
		SDK.showGameAd(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void recentItemsLastWhileTheNewestIsUnderAMinuteOld() throws IOException {
		MonitorReceiver receiver = new MonitorReceiver();
		writeItems(120000, 1000);
		// The newest item is 1 s old, under a minute, so both items are returned and both stay in
		// the file.
		assertEquals(new HashSet<String>(Arrays.asList("item 120000", "item 1000")), new HashSet<String>(receiver.loadRecentItems(app)));
		assertEquals(2, load().size());

		// The newest item is now 61 s old, so nothing is returned and the file is emptied.
		writeItems(120000, 61000);
		assertTrue(receiver.loadRecentItems(app).isEmpty());
		assertTrue(load().isEmpty());
	}

	private Properties load() throws IOException {
		Properties items = new Properties();
		try (FileInputStream in = new FileInputStream(cfg)) {
			items.load(in);
		}
		return items;
	}
}

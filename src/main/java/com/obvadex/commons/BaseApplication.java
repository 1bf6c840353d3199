/*
 * Keeps a static handle to the running Application and a Configuration over the private "config"
 * preferences, which stores the last push time and the silence start as epoch milliseconds.
 * onCreate must have run before getInstance or getConfiguration return anything but null. Writes
 * use apply, so they are saved in the background, while reads of the same preferences see the new
 * value at once.
 */
package com.obvadex.commons;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the one application instance and its push and silence times, kept in preferences.
 */
public class BaseApplication extends Application {
	/**
	 * Null until onCreate runs; GameApplication.getInstance casts this same object.
	 */
	private static BaseApplication instance;

	private Configuration configuration;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		configuration = new Configuration(getSharedPreferences("config", Context.MODE_PRIVATE));
		// The first run counts as the last push, so the first push waits a full delay.
		if (configuration.getLastPushTime() == 0) {
			configuration.setLastPushTime(System.currentTimeMillis());
		}
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public static class Configuration {
		private final SharedPreferences preferences;

		Configuration(SharedPreferences preferences) {
			this.preferences = preferences;
		}

		public long getLastPushTime() {
			// 0 is what an unwritten key gives, which onCreate takes as a first run.
			return preferences.getLong("last_push_time", 0);
		}

		public void setLastPushTime(long time) {
			preferences.edit().putLong("last_push_time", time).apply();
		}

		/** When the player last left the game, or -1 when none is recorded. */
		public long getSilenceStartTime() {
			return preferences.getLong("silence_start_time", -1);
		}

		/** Starts the silence now. */
		public void initSilenceTime() {
			preferences.edit().putLong("silence_start_time", System.currentTimeMillis()).apply();
		}
	}
}

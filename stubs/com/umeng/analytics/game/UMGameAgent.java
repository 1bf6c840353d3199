// Stands in for UMeng's game analytics agent (no service runs here): updateOnlineConfig fetches the
// online parameters that the service holds (onlineParams, set by a caller or a test) into the
// app's cache, which getConfigParams reads; events go to the log.
package com.umeng.analytics.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {
	/** The online parameters as the service holds them. */
	public static final Map<String, String> onlineParams = new HashMap<String, String>();

	private static SharedPreferences cache(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}

	public static void updateOnlineConfig(Context context) {
		// UMeng fetches these parameters from its server; here the static map is copied into the
		// cache at once.
		SharedPreferences.Editor editor = cache(context).edit().clear();
		for (Map.Entry<String, String> param : new HashMap<String, String>(onlineParams).entrySet()) {
			editor.putString(param.getKey(), param.getValue());
		}
		editor.apply();
	}

	/** The last fetched value of key, or "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return cache(context).getString(key, "");
	}

	public static void onEvent(Context context, String eventId) {
		// The event is only logged; UMeng would send it to its service.
		Log.i("UMGameAgent", "event " + eventId);
	}
}

/*
 * Sends one "monitor_online" event to Umeng analytics for each call.
 */
package game.board;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

/**
 * Counts one online run of the monitor in the stats.
 */
public class StatsReporter {
	public static void report(Context context) {
		UMGameAgent.onEvent(context, "monitor_online");
	}
}

// Stands in for Play Games' leaderboards (no service runs here): the best submitted score of each
// leaderboard is kept, and the leaderboards intent carries them as extras.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
	public static class Leaderboards {
		private static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Long old = best.get(leaderboardId);
			if (old == null || score > old) {
				best.put(leaderboardId, score);
			}
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			checkConnected(client);
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
			for (Map.Entry<String, Long> score : best.entrySet()) {
				// The real leaderboards intent only opens the leaderboard screen; this one also
				// carries each kept best score as a long extra named by its leaderboard id.
				intent.putExtra(score.getKey(), score.getValue().longValue());
			}
			return intent;
		}

		private static void checkConnected(GoogleApiClient client) {
			if (client == null || !client.isConnected()) {
				throw new IllegalStateException("client not connected");
			}
		}
	}
}

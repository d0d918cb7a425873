package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

/**
 * Stand-in for Google Play Games: no server is reached. Leaderboards keep the best score sent for
 * each leaderboard id in memory, and the leaderboard screen is an intent that names the
 * leaderboard and its best score.
 */
public final class Games {
	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		public static final String EXTRA_SCORE = "score";

		private static final HashMap<String, Long> bestScores = new HashMap<String, Long>();

		public static synchronized void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) {
				bestScores.put(leaderboardId, score);
			}
		}

		public static synchronized Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			Long best = bestScores.get(leaderboardId);
			return new Intent(ACTION_SHOW_LEADERBOARD)
					.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_SCORE, best == null ? 0L : best);
		}
	}
}

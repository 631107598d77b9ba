package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the scores submitted in this run, by leaderboard id, and the leaderboard screens. */
public class Leaderboards {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    public final Map<String, Long> scores = new HashMap<>();

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        // Overwrites any earlier score; Play Games keeps the best one.
        scores.put(leaderboardId, score);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }
}

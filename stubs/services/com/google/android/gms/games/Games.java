package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.snapshot.Snapshots;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the entry to its services, each kept in memory for the run. */
public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();
    public static final Players Players = new Players();
    public static final Snapshots Snapshots = new Snapshots();
}

package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the one local player that the stand-in signs in. */
public class Players {
    private final Player m_CurrentPlayer = new Player("Player");

    public Player getCurrentPlayer(GoogleApiClient client) {
        return m_CurrentPlayer;
    }
}

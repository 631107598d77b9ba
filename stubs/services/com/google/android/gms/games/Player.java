package com.google.android.gms.games;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): a signed-in player. */
public class Player {
    private final String m_DisplayName;

    public Player(String displayName) {
        m_DisplayName = displayName;
    }

    public String getDisplayName() { return m_DisplayName; }
}

package com.google.android.gms.games.achievement;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): one achievement's type, state and steps. */
public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String m_Id;
    private final int m_Type;
    int m_State = STATE_REVEALED;
    int m_CurrentSteps;

    public Achievement(String id, int type) {
        m_Id = id;
        m_Type = type;
    }

    public String getAchievementId() { return m_Id; }
    public int getType() { return m_Type; }
    public int getState() { return m_State; }
    public int getCurrentSteps() { return m_CurrentSteps; }
}

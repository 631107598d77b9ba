package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the achievements of one load. */
public class AchievementBuffer implements Iterable<Achievement> {
    private final List<Achievement> m_Achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        m_Achievements = achievements;
    }

    /** Frees the load's data; the buffer is empty afterwards. */
    public void release() {
        m_Achievements.clear();
    }

    @Override
    public Iterator<Achievement> iterator() {
        return m_Achievements.iterator();
    }
}

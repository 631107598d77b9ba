package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Games services (not served; sign-in is not rebuilt): achievements kept in memory for the run, each made on its first unlock (standard) or
 * increment (incremental); a load answers a copy of them with STATUS_OK.
 */
public class Achievements {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public static class LoadAchievementsResult implements Result {
        private final AchievementBuffer m_Buffer;

        LoadAchievementsResult(AchievementBuffer buffer) {
            m_Buffer = buffer;
        }

        @Override
        public Status getStatus() { return new Status(GamesStatusCodes.STATUS_OK); }
        public AchievementBuffer getAchievements() { return m_Buffer; }
    }

    private final Map<String, Achievement> m_Achievements = new LinkedHashMap<>();

    private Achievement get(String id, int type) {
        Achievement achievement = m_Achievements.get(id);
        if (achievement == null) {
            achievement = new Achievement(id, type);
            m_Achievements.put(id, achievement);
        }
        return achievement;
    }

    public void unlock(GoogleApiClient client, String id) {
        get(id, Achievement.TYPE_STANDARD).m_State = Achievement.STATE_UNLOCKED;
    }

    /**
     * Steps grow without a cap here and never unlock the achievement, whereas the real service
     * stops at the total steps and unlocks it there.
     */
    public void increment(GoogleApiClient client, String id, int numSteps) {
        get(id, Achievement.TYPE_INCREMENTAL).m_CurrentSteps += numSteps;
    }

    /**
     * This answers only the achievements touched in this run, unlike the real service, which lists
     * every achievement set up for the game.
     */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        List<Achievement> copies = new ArrayList<>();
        for (Achievement achievement : m_Achievements.values()) {
            Achievement copy = new Achievement(achievement.getAchievementId(), achievement.getType());
            copy.m_State = achievement.m_State;
            copy.m_CurrentSteps = achievement.m_CurrentSteps;
            copies.add(copy);
        }
        return new PendingResult<>(new LoadAchievementsResult(new AchievementBuffer(copies)));
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}

/*
 * Checks AppConfig's static getters in both build flavours by flipping the static BUILD.GOOGLE
 * flag, and which leaderboard indices map to an id.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppConfigTest {

    @Test
    public void gettersFollowTheFlavour() {
        assertEquals(Arrays.asList("2", "138", "ver 1.3.8"),
                Arrays.asList(AppConfig.GetMarketCode(), AppConfig.GetVersionCode(), AppConfig.GetVersionString()));
        // Restored in finally, since the flag is static and would leak into later tests.
        AppConfig.BUILD.GOOGLE = false;
        try {
            assertEquals(Arrays.asList("0", "100", "ver 1.0.0", AppConfig.BUILD.SHARE_URL_DEFAULT, AppConfig.BUILD.SHARE_URL_DEFAULT, AppConfig.BUILD.MARKET_URL_DEFAULT),
                    Arrays.asList(AppConfig.GetMarketCode(), AppConfig.GetVersionCode(), AppConfig.GetVersionString(),
                            AppConfig.GetShareURL(), AppConfig.GetReviewURL(), AppConfig.GetMarketUrl()));
        } finally {
            AppConfig.BUILD.GOOGLE = true;
        }
    }

    @Test
    public void leaderBoardIdsCoverZeroAnd137To240() {
        Set<String> ids = new HashSet<>();
        ids.add(AppConfig.GetLeaderBoardID(0));
        for (int i = 137; i <= 240; i++) ids.add(AppConfig.GetLeaderBoardID(i));
        // Unmapped indices give null, removed here; 105 is 1 for index 0 plus 104 for 137 to 240,
        // so any duplicate id would lower it.
        ids.remove(null);
        assertEquals(105, ids.size());
        for (int i : new int[] {1, 136, 241, -1}) assertNull(AppConfig.GetLeaderBoardID(i));
    }
}

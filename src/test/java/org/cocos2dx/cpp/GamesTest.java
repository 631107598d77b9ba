/*
 * Drives Google Play Games sign-in, leaderboards, cloud save and achievements the way the game
 * calls them through G and GooglePlayGameService. Calls that need a player, such as opening a
 * leaderboard or loading a save, sign in by themselves first, so each test can start from a fresh
 * activity. Outcomes are read from ShadowG.calls, from the intents the activity starts for a
 * result, and from static fields such as Games.Leaderboards.scores and the achievement cache. Each
 * step is followed by GameHost.idle so posted main-thread work has run before the next assertion.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrilio.assist.AppConfig;
import com.dalrilio.assist.G;
import com.dalrilio.assist.GameHost;
import com.dalrilio.assist.ShadowG;
import com.dalrilio.assist.U;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.vallenix.googleplayservice.GooglePlayGameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

/** Google Play Games as the game calls it, through AppActivity and the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Leaderboard and achievement screens are launched for a result, so they are read from the
     * activity's queue of for-result starts.
     */
    private static Intent nextStartedForResult(AppActivity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void signInAndOut() throws Exception {
        GameHost.start();
        G.GoogleLogin();
        GameHost.idle();
        // Sign-in reports success to the game exactly once.
        assertEquals(Arrays.asList("nativeGoogleLoginSuccess()"), ShadowG.calls);
        assertTrue(G.isGoogleLogin());

        G.GoogleLogOut();
        GameHost.idle();
        assertFalse(G.isGoogleLogin());
    }

    @Test
    public void failedSignInReportsOnlyAPendingSaveOrLoad() throws Exception {
        AppActivity activity = GameHost.start();
        // With a Google load pending, a failed sign-in sends -100 to the game and clears the
        // pending step.
        G.m_iGoogleLoginNext = G.GOOGLE_LOGIN_NEXT_GOOGLE_LOAD;
        activity.onSignInFailed();
        assertEquals(Arrays.asList("nativeOnSendIntValue(-100)"), ShadowG.calls);
        assertEquals(G.GOOGLE_LOGIN_NEXT_NONE, G.m_iGoogleLoginNext);

        // An unrelated value (137) is still reset to NONE but sends nothing, so the list of calls
        // stays at one.
        G.m_iGoogleLoginNext = 137;
        activity.onSignInFailed();
        assertEquals(1, ShadowG.calls.size());
        assertEquals(G.GOOGLE_LOGIN_NEXT_NONE, G.m_iGoogleLoginNext);
    }

    @Test
    public void leaderboardsSignInFirstThenOpenAndTakeScores() throws Exception {
        AppActivity activity = GameHost.start();
        // Sending a score while signed out records nothing for that board ID; unlike
        // CallLeaderBoard, it does not sign in.
        G.SendLeaderBoard(138, 700);
        GameHost.idle();
        assertNull(Games.Leaderboards.scores.get(AppConfig.GetLeaderBoardID(138)));

        // Opening a board signs in first, then shows the leaderboard screen carrying that board's
        // ID.
        G.CallLeaderBoard(137);
        GameHost.idle();
        assertTrue(G.isGoogleLogin());
        Intent board = nextStartedForResult(activity);
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, board.getAction());
        assertEquals(AppConfig.GetLeaderBoardID(137), board.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

        // 1000 asks for all boards: the same action, with no board ID extra.
        G.CallLeaderBoard(1000);
        GameHost.idle();
        Intent all = nextStartedForResult(activity);
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, all.getAction());
        assertFalse(all.hasExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

        // Now that the player is signed in, the score is stored under the board's ID.
        G.SendLeaderBoard(137, 500);
        GameHost.idle();
        assertEquals(Long.valueOf(500), Games.Leaderboards.scores.get(AppConfig.GetLeaderBoardID(137)));
    }

    @Test
    public void cloudSaveAndLoadSignInFirst() throws Exception {
        GameHost.start();
        // Loading when nothing has been saved signs in first and then sends -100 to the game.
        G.googleLoad();
        GameHost.idle();
        assertEquals(Arrays.asList("nativeGoogleLoginSuccess()", "nativeOnSendIntValue(-100)"), ShadowG.calls);

        // The local save file is written and the player signed out, so googleSave has to sign in
        // again before it uploads.
        U.GetInstance().SaveFile(AppActivity.SAVE_FILE_NAME, new byte[] {7, 8, 9});
        G.GoogleLogOut();
        G.googleSave();
        GameHost.idle();
        G.googleLoad();
        GameHost.idle();
        // Loading returns the saved bytes, printed as an array, as the last native call.
        assertEquals("nativeCallLoadGoogle([7, 8, 9])", ShadowG.calls.get(ShadowG.calls.size() - 1));
    }

    @Test
    public void playGamesServiceCalls() throws Exception {
        AppActivity activity = GameHost.start();
        G.GoogleLogin();
        GameHost.idle();
        // With the buffer marked as not loaded, the unlock and step calls go out, but reads still
        // return the defaults passed in: false for the unlock and 1 for the steps.
        GooglePlayGameService.m_bAchievementBufferLoad = false;
        GooglePlayGameService.RegisterAchievementUnlock("first_go");
        GooglePlayGameService.RegisterAchievementStep("hundred_games", 3);
        GameHost.idle();
        assertFalse(GooglePlayGameService.GetCurrentUnlockState("first_go", false));
        assertEquals(1, GooglePlayGameService.GetCurrentSteps("hundred_games", 1));

        boolean[] loaded = {false};
        // LoadAchievements refreshes the cache and then runs the callback. Afterwards first_go
        // reads as unlocked and hundred_games reads 3 steps.
        GooglePlayGameService.LoadAchievements(() -> loaded[0] = true);
        GameHost.idle();
        assertTrue(loaded[0]);
        assertTrue(GooglePlayGameService.GetCurrentUnlockState("first_go", false));
        assertEquals(3, GooglePlayGameService.GetCurrentSteps("hundred_games", 1));

        // SetPlayerName stores the signed-in player's name, "Player" here. ShowAchievement starts
        // the achievements screen for a result.
        GooglePlayGameService.SetPlayerName();
        GooglePlayGameService.ShowAchievement();
        GameHost.idle();
        assertEquals("Player", GooglePlayGameService.m_sPlayerName);
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, nextStartedForResult(activity).getAction());

        // The in-app review outcome is only printed, so System.out is captured during the call and
        // restored in finally, even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GooglePlayGameService.ShowInappReview();
            GameHost.idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("successful=true"));
    }
}

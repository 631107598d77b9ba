/*
 * Serves notice and cross-promotion text from GameHost's local server at the paths AppSet is
 * pointed at, restarts AppActivity so AppSet downloads it, then drives G.CallNotice, G.GetCrossID
 * and G.CallCrossPop and inspects the shadowed dialogs, popups and started intents. The notice and
 * cross helpers build the tagged text, and noticesShownWith sets AppSet's public fields by hand to
 * test each display rule. A shown notice is not shown again, so m_b공지사항 is reset to false before
 * each call that expects one.
 */
package com.dalrilio.assist;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.dalrilio.framework.WebTask;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/** The notice and cross promotion, with AppSet's settings served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AppSetTest {

    private static final String CROSS_SETTING = "/cross/cross_setting.txt";

    private static void serve(String path, String text) {
        // served is static, so this text stays for later starts and tests until replaced or
        // removed.
        GameHost.served.put(path, text.getBytes(UTF_8));
    }

    private static String notice(String open, String version, String buttons, String link) {
        // The tags are written literally; the second button's link tag is included even when only
        // one button is asked for.
        return "{노출}" + open + "{/노출}{버전}" + version + "{/버전}{제목}Event{/제목}{내용}Double points today{/내용}"
                + "{버튼개수}" + buttons + "{/버튼개수}{버튼1}Close{/버튼1}{버튼2}Open{/버튼2}{버튼2링크}" + link + "{/버튼2링크}";
    }

    /** Cross settings, four values an entry: image id, package, link and rate. */
    private static String cross(String... entries) {
        // Integer division by four gives the entry count: eight values give 2, no values give 0.
        StringBuilder text = new StringBuilder("{TotalCross}" + entries.length / 4 + "{/TotalCross}\n");
        String[] tags = {"CrossID", "CrossPackage", "CrossLink", "CrossRate"};
        for (int i = 0; i < entries.length; i++)
            text.append(String.format("{%1$s_%2$d}%3$s{/%1$s_%2$d}\n", tags[i % 4], i / 4, entries[i]));
        return text.toString();
    }

    /** Starts the app and waits until AppSet has handled both settings downloads. */
    private static AppActivity startWithSettings() throws Exception {
        AppActivity activity = GameHost.start();
        boolean[] done = {false};
        // /none is never served, so this request ends in a 404; only its completion is awaited.
        new WebTask(activity).Get(GameHost.url("/none"), text -> done[0] = true);
        GameHost.waitFor(() -> done[0]);
        return activity;
    }

    private static int noticesShownWith(String open, String version, String buttons, String link) {
        AppSet appSet = AppSet.GetInstance();
        appSet.m_b공지사항 = false;
        appSet.노출 = open;
        appSet.버전 = version;
        appSet.버튼개수 = buttons;
        appSet.버튼2링크 = link;
        return noticesShownByCall();
    }

    private static int noticesShownByCall() {
        // Counted as a difference, because the shadow's list keeps dialogs from earlier calls.
        int before = ShadowDialog.getShownDialogs().size();
        G.CallNotice();
        GameHost.idle();
        return ShadowDialog.getShownDialogs().size() - before;
    }

    @Test
    public void downloadedNoticeShowsWithItsButtons() throws Exception {
        // One button: its Close label sits on the positive button.
        serve("/notice", notice("1", "", "1", ""));
        startWithSettings();
        AppSet.GetInstance().m_b공지사항 = false;
        G.CallNotice();
        GameHost.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Event", shadowOf(dialog).getTitle().toString());
        assertEquals("Double points today", shadowOf(dialog).getMessage().toString());
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Two buttons with a link: Close moves to the negative button and the positive one opens
        // the link as an ACTION_VIEW intent.
        serve("/notice", notice("1", "", "2", "https://event.example/"));
        AppActivity activity = startWithSettings();
        AppSet.GetInstance().m_b공지사항 = false;
        G.CallNotice();
        GameHost.idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameHost.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://event.example/", intent.getDataString());
    }

    @Test
    public void noticeRules() throws Exception {
        // Nothing served at /notice, so the fields the rules need are set by hand.
        GameHost.served.remove("/notice");
        startWithSettings();
        AppSet.GetInstance().제목 = "Event";
        AppSet.GetInstance().내용 = "Double points today";
        AppSet.GetInstance().버튼1 = "Close";
        AppSet.GetInstance().버튼2 = "Open";

        // Open flag 0 shows nothing, and neither does a button count of 0 or 3.
        assertEquals(0, noticesShownWith("0", "", "1", ""));
        assertEquals(0, noticesShownWith("1", "", "0", ""));
        assertEquals(0, noticesShownWith("1", "", "3", ""));
        // Two buttons with an empty link show nothing.
        assertEquals(0, noticesShownWith("1", "", "2", ""));
        // Version 138 shows nothing and 139 shows the notice; 138 is the version code
        // AppConfigTest expects in its first check.
        assertEquals(0, noticesShownWith("1", "138", "1", ""));
        assertEquals(1, noticesShownWith("1", "139", "1", ""));
        // A second call without resetting m_b공지사항 shows nothing.
        assertEquals(0, noticesShownByCall());
    }

    @Test
    public void crossPickIsWeightedAmongAppsNotInstalled() throws Exception {
        serve(CROSS_SETTING, cross("one.png", "com.example.one", "https://one.example/", "3",
                "two.png", "com.example.two", "https://two.example/", "1"));
        AppActivity activity = startWithSettings();
        Set<Integer> picked = new HashSet<>();
        // With rates 3 and 1, if picks follow the rates, never drawing index 1 in 200 tries has
        // chance 0.75^200.
        for (int i = 0; i < 200; i++) picked.add(G.GetCrossID());
        assertEquals(Set.of(0, 1), picked);

        serve(CROSS_SETTING, cross());
        startWithSettings();
        // An empty list was served, yet the pick is not -1, so the entries from the earlier start
        // still apply.
        assertTrue(G.GetCrossID() >= 0);

        PackageInfo one = new PackageInfo();
        one.packageName = "com.example.one";
        one.applicationInfo = new ApplicationInfo();
        one.applicationInfo.packageName = one.packageName;
        one.applicationInfo.enabled = true;
        shadowOf(activity.getPackageManager()).installPackage(one);
        // Entry 0's package is now installed, leaving entry 1 as the only choice.
        for (int i = 0; i < 20; i++) assertEquals(1, G.GetCrossID());

        // With the second entry's package replaced as well, neither entry is eligible; a total of
        // 0 below also gives -1.
        AppSet.GetInstance().m_sCrossAppPackage[1] = "com.lanralor.gostop_play";
        assertEquals(-1, G.GetCrossID());
        AppSet.GetInstance().m_iTotalCross = 0;
        assertEquals(-1, G.GetCrossID());

        // The single entry has rate 0, so it is never picked.
        serve(CROSS_SETTING, cross("zero.png", "com.example.zero", "https://zero.example/", "0"));
        startWithSettings();
        assertEquals(-1, G.GetCrossID());
    }

    @Test
    public void crossPopupShowsTheImageAndOpensTheLink() throws Exception {
        // Entry 0's image is a PNG from the app's resources; missing.png is not served, so entry
        // 1's image download gets a 404.
        GameHost.served.put("/cross/one.png", Files.readAllBytes(Paths.get("src/main/res/drawable/loading.png")));
        serve(CROSS_SETTING, cross("one.png", "com.example.one", "https://one.example/", "1",
                "missing.png", "com.example.two", "https://two.example/", "0"));
        AppActivity activity = startWithSettings();
        AppSet appSet = AppSet.GetInstance();
        // With no picked entry, CallCrossPop shows no popup.
        appSet.m_iCrossID = -1;
        G.CallCrossPop();
        GameHost.idle();
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Only entry 0 has a non-zero rate, so the pick is 0, and the next popup is for it.
        assertEquals(0, G.GetCrossID());
        // Cleared here and awaited, because the popup appears only once the image has loaded,
        // which a single idle does not cover.
        appSet.m_bLoadCross = false;
        G.CallCrossPop();
        GameHost.waitFor(() -> appSet.m_bLoadCross);
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping the image opens entry 0's link; image_top then closes the popup.
        popup.getContentView().findViewById(com.lanralor.gostop_play.R.id.image).performClick();
        GameHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://one.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        popup.getContentView().findViewById(com.lanralor.gostop_play.R.id.image_top).performClick();
        assertFalse(popup.isShowing());

        // Entry 1's image is not served: the popup still shows, its image turns into the error
        // drawable, and a tap closes it without starting any activity.
        appSet.m_iCrossID = 1;
        appSet.m_bLoadCross = false;
        G.CallCrossPop();
        GameHost.idle();
        PopupWindow failed = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageButton image = failed.getContentView().findViewById(com.lanralor.gostop_play.R.id.image);
        GameHost.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() == com.lanralor.gostop_play.R.drawable.error);
        image.performClick();
        assertFalse(failed.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webTaskHandsTheTextToTheMainThreadAndAppSetIgnoresAFailure() throws Exception {
        serve("/notice", notice("1", "", "1", ""));
        AppActivity activity = startWithSettings();
        serve("/text", "first\nsecond");
        String[] text = new String[1];
        boolean[] onMainThread = {false};
        new WebTask(activity).Get(GameHost.url("/text"), message -> {
            text[0] = message;
            onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
        });
        GameHost.waitFor(() -> text[0] != null);
        // Each line comes back followed by a newline, hence the trailing \n; the listener runs on
        // the main looper.
        assertEquals("first\nsecond\n", text[0]);
        assertTrue(onMainThread[0]);

        // No server is expected on port 1, so the listener gets an empty string; text is already
        // non-null, hence the isEmpty wait.
        new WebTask(activity).Get("http://127.0.0.1:1/", message -> text[0] = message);
        GameHost.waitFor(() -> text[0].isEmpty());

        // A restart with /notice gone keeps the title from the first download.
        GameHost.served.remove("/notice");
        startWithSettings();
        assertEquals("Event", AppSet.GetInstance().제목);
    }
}

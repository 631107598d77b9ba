/*
 * Exercises the calls the game makes into the app through G: sharing, links, app info, vibration
 * and toasts, purchase and finish. After each call the test runs GameHost.idle or waits with
 * GameHost.received, so work posted to the main thread has finished before anything is asserted.
 * Results are read from intents queued on the shadow application, from shadowed system services,
 * and from the native calls the game received, compared as text such as "nativeEndPurchase(0, -1,
 * 0, false)".
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.dalrilio.assist.AppConfig;
import com.dalrilio.assist.G;
import com.dalrilio.assist.GameHost;
import com.dalrilio.framework.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The bridge calls as the game makes them: a G call, then AppActivity's handler on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Returns the shadow of the running Application, which queues the activities started from any
     * context so tests can drain them in order.
     */
    private static ShadowApplication application() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /** Waits for the next activity started, from any thread. */
    private static Intent nextStarted() throws InterruptedException {
        // The holder array lets the lambda keep the intent it drained. Checking intent[0] first
        // stops a later poll from taking, and then losing, a second started intent once one has
        // been found.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call to nextStarted
        // consumes one started activity.
        GameHost.waitFor(() -> intent[0] != null || (intent[0] = application().getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The intent inside a share chooser. */
    private static Intent shared() throws InterruptedException {
        Intent chooser = nextStarted();
        // Shares arrive wrapped in a chooser: the outer intent is ACTION_CHOOSER and the real
        // share intent sits in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void threadedAppInfoCarriesNoDeviceIdAndFollowsTheFlavour() throws Exception {
        GameHost.start();
        // GOOGLE is a static build flag. With it off, the app info goes out with market code 0 and
        // a null device id.
        AppConfig.BUILD.GOOGLE = false;
        try {
            // _CallAppInfo is the threaded variant, so the test waits for the native call with
            // received rather than reading ShadowG.calls straight away.
            G._CallAppInfo();
            GameHost.received("nativeCallAppInfo(125, 0, 100, ver 1.0.0, null, robolectric, 0, 0)");
        } finally {
            // Restoring the flag in finally keeps it from affecting later tests if the wait fails.
            AppConfig.BUILD.GOOGLE = true;
        }
    }

    @Test
    public void vibrateAndToast() throws Exception {
        AppActivity activity = GameHost.start();
        G.Vibrate(500);
        G.ShowToast("Hello");
        GameHost.idle();
        // The game asks for 500 ms, but the vibrator records 20 ms, so the requested duration is
        // not passed through as given.
        assertEquals(20, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenInAViewer() throws Exception {
        GameHost.start();
        G.CallMarketBrowser();
        G.CallMorePage();
        G.CallUrlBrowser("https://game.example/event");
        G.CallPrivacy();
        GameHost.idle();
        // Expected URLs in call order: the market browser opens the review URL, the more page
        // opens the market URL, the URL browser opens its argument, and privacy opens its fixed
        // address. They are compared as a set, so the order of the starts is not checked.
        String[] expected = {AppConfig.GetReviewURL(), AppConfig.GetMarketUrl(), "https://game.example/event", "https://privacy.example/"};
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (int i = 0; i < expected.length; i++) {
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            opened.add(intent.getDataString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(expected)), opened);
    }

    @Test
    public void shareTextAndImage() throws Exception {
        AppActivity activity = GameHost.start();
        G.CallAppShare();
        GameHost.idle();
        Intent intent = shared();
        assertEquals("text/plain", intent.getType());
        // A plain share sends the game title, a newline and the share URL.
        assertEquals("Go-Stop\n" + AppConfig.GetShareURL(), intent.getStringExtra(Intent.EXTRA_TEXT));

        G.CallAppShareWithString("score 300");
        GameHost.idle();
        // With a string, the text becomes the invitation line, a blank line, and then the given
        // string.
        assertEquals("Play Go-Stop with me!\n\nscore 300", shared().getStringExtra(Intent.EXTRA_TEXT));

        File image = new File(activity.getCacheDir(), "shot.jpg");
        // The file only has to exist, because only its URI is shared; three bytes are enough.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        G.CallAppShareWithImage(image.getPath());
        GameHost.idle();
        intent = shared();
        assertEquals("image/jpeg", intent.getType());
        // The image goes out as a file URI in EXTRA_STREAM with type image/jpeg, and the share URL
        // goes as the text.
        assertEquals(Uri.fromFile(image), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(AppConfig.GetShareURL(), intent.getStringExtra(Intent.EXTRA_TEXT));

        // A path with no file behind it starts nothing, so the queue stays empty.
        G.CallAppShareWithImage(new File(activity.getCacheDir(), "missing.jpg").getPath());
        GameHost.idle();
        assertNull(application().getNextStartedActivity());
    }

    @Test
    public void purchaseAlwaysEndsInFailure() throws Exception {
        GameHost.start();
        G.StartPurchase(2);
        // For index 2 the game is told error 0, index -1, receipt "0" and default-call false.
        GameHost.received("nativeEndPurchase(0, -1, 0, false)");
    }

    @Test
    public void finishReachesTheGameAndClosesTheActivity() throws Exception {
        AppActivity activity = GameHost.start();
        // NativeAppFinishCall only notifies the game; the activity itself is closed by
        // AppManager.Finish.
        G.NativeAppFinishCall();
        GameHost.received("nativeAppFinish()");

        AppManager.Finish();
        assertTrue(activity.isFinishing());
        // Destroy clears both references AppManager holds to the activity, so both getters return
        // null afterwards.
        AppManager.Destroy();
        assertNull(AppManager.GetMainContext());
        assertNull(AppManager.GetMainActivity());
    }
}

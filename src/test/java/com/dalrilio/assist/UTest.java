/*
 * Calls U's methods on the shared instance and checks results against Robolectric's shadows of the
 * package manager, activity manager, dialogs, toasts and storage state, with files and downloads
 * going to the started activity's directories and GameHost's local server. Device locale and
 * screen are set through @Config qualifiers, so the locale and scaling expectations depend on them
 * rather than on the host machine.
 */
package com.dalrilio.assist;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.dalrilio.framework.AppManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** U's utilities, by purpose, with AppActivity started as their main context. */
@RunWith(RobolectricTestRunner.class)
public class UTest {

    /**
     * Taken when the test class is instantiated; every test shares the same instance.
     */
    private final U u = U.GetInstance();

    /**
     * Registers a package with its enabled flag, so disabled apps can be tested as well as absent
     * ones.
     */
    private static void install(AppActivity activity, String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void timeSplitAndRandom() {
        // 3 725 678 ms is 1 h 2 min 5 s 678 ms: 62 total minutes, 2 past the hour, 3725 total
        // seconds, 5 past the minute, 67 = 678 / 10, and 678.
        long ms = 3_725_678;
        assertArrayEquals(new int[] {1, 62, 2, 3725, 5, 67, 678}, new int[] {u.GetHour(ms), u.GetMinuteL(ms), u.GetMinuteS(ms),
                u.GetSecondL(ms), u.GetSecondS(ms), u.GetMSecond(ms), u.GetMSecondL(ms)});
        Set<Integer> values = new HashSet<>();
        // Both bounds appear, so the range is inclusive; with uniform draws each value is missed
        // in 200 tries with chance (2/3)^200.
        for (int i = 0; i < 200; i++) values.add(u.GetRandom(3, 5));
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), values);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filesAndUuid() throws Exception {
        AppActivity activity = GameHost.start();
        // Without the file the first LoadUUID makes a 36-character id, the hyphenated UUID form,
        // and keeps it for the second call.
        activity.deleteFile("uuid.dat");
        String made = u.LoadUUID();
        assertEquals(36, made.length());
        assertEquals(made, u.LoadUUID());
        u.SaveUUID("saved-uuid");
        // A blank id is not stored, so saved-uuid survives.
        u.SaveUUID("  ");
        assertEquals("saved-uuid", u.LoadUUID());

        String dir = activity.getFilesDir() + "/shots";
        u.MakeDir(dir);
        assertTrue(u.FileExists(dir));
        // Native graphics mode lets the bitmap really compress; the file starts with the JPEG
        // marker FF D8.
        assertTrue(u.saveBitmapImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), dir, "shot.jpg"));
        byte[] jpeg = Files.readAllBytes(new File(dir, "shot.jpg").toPath());
        assertEquals(jpeg.length, u.GetFileSize(dir + "/shot.jpg"));
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));

        assertTrue(u.copyFile(new File(dir, "shot.jpg"), dir + "/copy.jpg"));
        assertArrayEquals(jpeg, Files.readAllBytes(new File(dir, "copy.jpg").toPath()));
        // copyFile reports false, rather than throwing, for a missing source or a target in a
        // missing directory.
        assertFalse(u.copyFile(new File(dir, "missing.jpg"), dir + "/none.jpg"));
        assertFalse(u.copyFile(new File(dir, "shot.jpg"), dir + "/no-such-dir/copy.jpg"));
        assertFalse(u.FileExists(dir + "/none.jpg"));
    }

    @Test
    public void downloads() throws Exception {
        AppActivity activity = GameHost.start();
        GameHost.served.put("/page", "a\nb".getBytes(UTF_8));
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/error.png").toPath());
        GameHost.served.put("/error.png", png);

        // Each line read gets a trailing newline; a 404 and a refused connection both give an
        // empty string.
        assertEquals("a\nb\n", u.DownloadHtml(GameHost.url("/page")));
        assertEquals("", u.DownloadHtml(GameHost.url("/absent")));
        assertEquals("", u.DownloadHtml("http://127.0.0.1:1/"));

        // false stores the body under the app's files directory by name, true takes the path as
        // given; either way the bytes are unchanged, with no newline added.
        assertTrue(u.DownloadFile(GameHost.url("/page"), "page.txt", false));
        assertEquals("a\nb", new String(Files.readAllBytes(new File(activity.getFilesDir(), "page.txt").toPath()), UTF_8));
        File full = new File(activity.getCacheDir(), "error.png");
        assertTrue(u.DownloadFile(GameHost.url("/error.png"), full.getPath(), true));
        assertArrayEquals(png, Files.readAllBytes(full.toPath()));

        // The PNG decodes to 32 pixels wide; text that is no URL gives null.
        assertEquals(32, u.GetImageFromURL(GameHost.url("/error.png")).getWidth());
        assertNull(u.GetImageFromURL("not a url"));
    }

    @Test
    public void dialogsAndToasts() throws Exception {
        GameHost.start();
        boolean[] confirmed = {false};
        // Only message and listener come from the caller; the listener runs from the positive
        // button after an idle.
        u.ShowAlertDialog("Saved", (dialog, which) -> confirmed[0] = true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go-Stop", shadowOf(alert).getTitle().toString());
        assertEquals("Saved", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameHost.idle();
        assertTrue(confirmed[0]);

        u.ShowProgressDialog("Wait", "Loading");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Dismisses the dialog made by the last ShowProgressDialog.
        u.HideProgressDialog();
        assertFalse(progress.isShowing());

        // Three overloads: explicit duration, text alone, and a string resource resolved to its
        // text.
        u.ToastMessage("long", Toast.LENGTH_LONG);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        u.ToastMessage("short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        u.ToastMessage(com.lanralor.gostop_play.R.string.dlg_confirm);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packages() throws Exception {
        AppActivity activity = GameHost.start();
        install(activity, "com.example.enabled", true);
        install(activity, "com.example.disabled", false);
        assertTrue(u.CheckInstallPackage("com.example.enabled"));
        // Installed but disabled counts the same as absent.
        assertFalse(u.CheckInstallPackage("com.example.disabled"));
        assertFalse(u.CheckInstallPackage("com.example.missing"));

        // False until a launcher activity from org.example.gamekiller resolves, then true.
        assertFalse(u.CheckGameCIH());
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "org.example.gamekiller";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(main, launcher);
        assertTrue(u.CheckGameCIH());

        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName("com.example.enabled", "com.example.enabled.SyncService");
        // Matched on the running service's package; only com.example.enabled has one.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(service));
        assertTrue(u.IsRunService("com.example.enabled"));
        assertFalse(u.IsRunService("com.example.disabled"));
    }

    @Test
    public void identityAndLocale() throws Exception {
        AppActivity activity = GameHost.start();
        // The standard MD5 digest of "abc", in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", u.md5("abc"));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // With an ANDROID_ID set, getDeviceID must be 32 upper-case hex digits.
        assertTrue(u.getDeviceID().matches("[0-9A-F]{32}"));
        // The default qualifiers give 0 for both and not Korea; koreanLocale below gives 1 under
        // ko-rKR.
        assertEquals(0, u.getCountry());
        assertEquals(0, u.getLanguage());
        assertFalse(AppManager.isCountryKorea());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanLocale() throws Exception {
        GameHost.start();
        assertEquals(1, u.getCountry());
        assertEquals(1, u.getLanguage());
        assertTrue(AppManager.isCountryKorea());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenStringAndIntents() throws Exception {
        AppActivity activity = GameHost.start();
        // 360 dp at xxhdpi (3x) is 1080 px wide, so 1000 maps to 500, as 1000 × 540 / 1080; 1920
        // maps to 960.
        assertEquals(500, u.Convert_540_X(1000));
        assertEquals(960, u.Convert_960_Y(1920));
        // The result for "AB" is pinned, and null gives an empty string rather than an exception.
        assertEquals("de", u.StringSimpleEncrypt("AB"));
        assertEquals("", u.StringSimpleEncrypt(null));

        // Awaited rather than checked at once; the intent names the given class and carries
        // FLAG_ACTIVITY_SINGLE_TOP.
        u.CallActivity(AppActivity.class);
        GameHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The check follows the shadowed storage state, and GetSDCardPath matches Environment's
        // external directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(u.SDCardMountedCheck());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(u.SDCardMountedCheck());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), u.GetSDCardPath());
    }
}

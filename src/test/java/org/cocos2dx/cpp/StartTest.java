/*
 * Checks what the app sets up when AppActivity starts: AppManager's static activity and context
 * references, the device fields, the app info sent to the game, and the storage permission
 * request. The second test follows the permission flow from the request through
 * onRequestPermissionsResult, which is the step that turns AppManager.permissionCheck on.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.dalrilio.assist.G;
import com.dalrilio.assist.GameHost;
import com.dalrilio.assist.ShadowG;
import com.dalrilio.framework.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appActivityStartsAndTheGameGetsTheAppInfo() throws Exception {
        AppActivity activity = GameHost.start();
        assertSame(activity, AppManager.GetMainActivity());

        G.CallAppInfo();
        // With the default build flags, the app info carries market code 2, version 138 as "ver
        // 1.3.8", device id "000" and the model name. It is the first native call recorded.
        assertEquals("nativeCallAppInfo(125, 2, 138, ver 1.3.8, 000, robolectric, 0, 0)", ShadowG.calls.get(0));
    }

    @Test
    public void startSetsDeviceInfoAndAsksForStorage() throws Exception {
        // permissionCheck is reset first because it is static, and an earlier test may have left
        // it true.
        AppManager.permissionCheck = false;
        AppActivity activity = GameHost.start();
        assertSame(activity, AppManager.GetMainContext());
        // LCD_WIDTH holds the shorter side, so it is positive and no larger than LCD_HEIGHT.
        assertTrue(AppManager.LCD_WIDTH > 0 && AppManager.LCD_WIDTH <= AppManager.LCD_HEIGHT);
        assertEquals("robolectric", AppManager.MODEL);
        assertEquals(160, AppManager.DPI);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AppManager.REQUEST_EXTERNAL_STORAGE_CODE, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // Making the request alone does not set the flag; it stays false until a result arrives.
        assertFalse(AppManager.permissionCheck);

        // A result granting both permissions under the same request code turns permissionCheck on.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(AppManager.permissionCheck);
    }
}

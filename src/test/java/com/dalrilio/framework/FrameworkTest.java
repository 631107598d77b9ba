/*
 * Checks three framework helpers after GameHost.start brings up an AppActivity:
 * NetworkStatus.isConnected, the thread ThreadTask runs on, and the screen figures AppManager
 * records. Each test sets Android state through Robolectric shadows or resource qualifiers, then
 * reads the static results from NetworkStatus or AppManager. The static AppManager.MODEL is
 * restored in a finally block because it outlives the test that changes it.
 */
package com.dalrilio.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.dalrilio.assist.GameHost;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * Builds a NetworkInfo whose detailed state and state agree: CONNECTED for true, DISCONNECTED
     * for false. The subtype is fixed at 0 and availability at true.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void networkIsWifiOrMobileOrAVm() throws Exception {
        AppActivity activity = GameHost.start();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Wi-Fi connected with mobile down is enough for isConnected to be true.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        assertTrue(NetworkStatus.isConnected());
        // With the Wi-Fi entry removed by passing null and mobile connected, the mobile network on
        // its own also counts as connected.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
        assertTrue(NetworkStatus.isConnected());
        // Wi-Fi is absent and mobile is disconnected, so no network is up and isConnected is
        // false.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        assertFalse(NetworkStatus.isConnected());

        // Under the same disconnected state, setting MODEL to "vm" makes isConnected report true,
        // so that model name overrides the network check.
        String model = AppManager.MODEL;
        AppManager.MODEL = "vm";
        try {
            assertTrue(NetworkStatus.isConnected());
        } finally {
            AppManager.MODEL = model;
        }
    }

    @Test
    public void threadTaskRunsOffTheMainThread() throws Exception {
        GameHost.start();
        // The one-element array lets the anonymous Task record the thread it ran on, because inner
        // classes can only capture effectively final locals.
        Thread[] ranOn = new Thread[1];
        new ThreadTask().Start(new ThreadTask.Task() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
            }
        });
        // The task runs asynchronously, so the test waits until the slot is filled before
        // comparing it with the main looper's thread.
        GameHost.waitFor(() -> ranOn[0] != null);
        assertNotSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void deviceInfoTakesTheShorterSideAsWidthAndHdpiOnlyAt240() throws Exception {
        // These qualifiers give a 640 by 360 dp landscape screen at hdpi, so widthPixels exceeds
        // heightPixels.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-hdpi");
        AppActivity activity = GameHost.start();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);
        // AppManager swaps the sides: LCD_WIDTH takes the shorter side (heightPixels here) and
        // LCD_HEIGHT takes the longer one.
        assertEquals(metrics.heightPixels, AppManager.LCD_WIDTH);
        assertEquals(metrics.widthPixels, AppManager.LCD_HEIGHT);
        // At hdpi, which is 240 dpi, HDPI is set and MDPI is cleared.
        assertTrue(AppManager.HDPI && !AppManager.MDPI);

        // Starting again under xhdpi recomputes the statics: DPI becomes 320, HDPI turns false and
        // MDPI turns true.
        RuntimeEnvironment.setQualifiers("xhdpi");
        GameHost.start();
        assertEquals(320, AppManager.DPI);
        assertTrue(!AppManager.HDPI && AppManager.MDPI);
    }
}

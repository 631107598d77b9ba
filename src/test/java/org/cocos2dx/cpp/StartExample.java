package org.cocos2dx.cpp;

import com.dalrilio.assist.G;
import com.dalrilio.framework.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches AppActivity as Android would, then makes the game's first call.
 * Not a test: run it with mvn -q test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // setup drives create, start and resume before the game's first call.
        Robolectric.buildActivity(AppActivity.class).setup();
        G.CallAppInfo();
        // Prints the device fields the launch filled in; nothing is asserted.
        System.out.println("device info: model " + AppManager.MODEL + ", Android " + AppManager.OS_VER
                + ", screen " + AppManager.LCD_WIDTH + "x" + AppManager.LCD_HEIGHT + " at " + AppManager.DPI + " dpi"
                + ", country " + AppManager.APP_COUNTRY + ", language " + AppManager.APP_LANGUAGE
                + ", storage permission " + AppManager.permissionCheck);
    }
}

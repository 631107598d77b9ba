package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dalrilio.assist.G;
import com.dalrilio.assist.ShadowG;
import com.dalrilio.framework.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appActivityStartsAndTheGameGetsTheAppInfo() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppManager.GetMainActivity());

        ShadowG.calls.clear();
        G.CallAppInfo();
        assertEquals("nativeCallAppInfo(125, 2, 138, ver 1.3.8, 000, robolectric, 0, 0)", ShadowG.calls.get(0));
    }
}

/*
 * Calls G's static methods as the game would, then idles the main looper so AppActivity's handler
 * runs the queued messages, and checks the ad singletons directly. GameHost.start at the top of
 * each test clears ShadowG.calls, so get(0) is the first recorded call in that test.
 */
package com.dalrilio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.dalrilio.assist.G;
import com.dalrilio.assist.GameHost;
import com.dalrilio.assist.ShadowG;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads as the game asks for them, through AppActivity's handler and the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialLoadsShowsClosesAndLoadsTheNext() throws Exception {
        GameHost.start();
        G.LoadADFront();
        GameHost.idle();
        assertTrue(G.isADFront());

        G.ShowADFront();
        GameHost.idle();
        assertTrue(G.isADFront()); // the next ad, loaded after the close
    }

    @Test
    public void interstitialWithoutAdClosesAtOnceAndAFailedLoadCanBeRetried() throws Exception {
        GameHost.start();
        boolean[] closed = {false};
        // With no ad loaded, onClosed runs at once inside ShowAD, with no looper idle.
        InterstitialAds.GetInstance().ShowAD(() -> closed[0] = true);
        assertTrue(closed[0]);

        // An empty key makes this load fail, leaving no ad.
        InterstitialAds.애드몹_전면광고키 = "";
        G.LoadADFront();
        GameHost.idle();
        assertFalse(G.isADFront());

        InterstitialAds.애드몹_전면광고키 = AppActivity.ADMOB_INTERSTITIAL_KEY;
        InterstitialAds.GetInstance().LoadAD();
        InterstitialAds.애드몹_전면광고키 = ""; // a second request would fail and drop the first ad
        // The assertion below holds only if this call leaves the first request's ad in place.
        InterstitialAds.GetInstance().LoadAD();
        GameHost.idle();
        assertTrue(G.isADFront());
    }

    @Test
    public void rewardedVideoPaysTheZoneAndLoadsTheNext() throws Exception {
        GameHost.start();
        // The same zone, 3, is loaded and shown; the reward sends 3 and the next video is already
        // loaded afterwards.
        G.LoadVideoAD(3);
        GameHost.idle();
        assertTrue(VideoAds.GetInstance().isLoadedVideo());

        G.ShowVideoAD(3);
        GameHost.idle();
        assertEquals("nativeOnSendIntValue(3)", ShadowG.calls.get(0));
        assertTrue(VideoAds.GetInstance().isLoadedVideo());
    }

    @Test
    public void rewardedVideoWithoutAdOrNetwork() throws Exception {
        AppActivity activity = GameHost.start();
        // Showing with nothing loaded still sends -1 and still leaves a video loaded after the
        // idle.
        G.ShowVideoAD(4);
        GameHost.idle();
        assertEquals("nativeOnSendIntValue(-1)", ShadowG.calls.get(0));
        assertTrue(VideoAds.GetInstance().isLoadedVideo());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both network types makes a direct Play call return 100.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(100, VideoAds.GetInstance().Play(4, reward -> { }));
    }

    @Test
    public void bannersShowAndHideEachOnTheirOwn() throws Exception {
        GameHost.start();
        BannerAds banners = BannerAds.GetInstance();
        G.ShowBannerAd();
        GameHost.idle();
        assertEquals(View.VISIBLE, banners.m_BannerView.getVisibility());
        assertEquals(View.GONE, banners.m_BannerMidView.getVisibility());

        // Both calls are queued before one idle; each banner keeps its own state.
        G.ShowBannerMidAd();
        G.HideBannerAd();
        GameHost.idle();
        assertEquals(View.GONE, banners.m_BannerView.getVisibility());
        assertEquals(View.VISIBLE, banners.m_BannerMidView.getVisibility());

        G.HideBannerMidAd();
        GameHost.idle();
        assertEquals(View.GONE, banners.m_BannerMidView.getVisibility());
    }
}

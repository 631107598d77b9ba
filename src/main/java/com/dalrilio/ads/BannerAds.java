/*
 * Keeps the app's two banners in one lazily made instance. onCreate stores the activity, the ad
 * unit key and the test and log flags, then builds both views, so it must run before any show or
 * hide call, which would otherwise dereference null fields. The four public show and hide methods
 * differ only in the view and visibility they pass to SetBannerVisible, which makes the change on
 * the UI thread.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds {
    /**
     * When true, every show and hide call writes a debug log line tagged "banner ADMOB".
     */
    public boolean m_b로그 = false;
    public boolean m_bAd_테스트 = false;

    Activity m_Activity;
    AdView m_BannerView;
    AdView m_BannerMidView;

    private static BannerAds m_instance;
    private BannerAds()
    {
    }
    public static BannerAds GetInstance()
    {
        if( m_instance == null )
            m_instance = new BannerAds();
        return m_instance;
    }

    /**
     * Static and read when each view is built, so replacing it later does not change banners
     * already made.
     */
    static String 애드몹_배너광고키;
    /**
     * Adds two hidden banners to the activity's content: one at the bottom and one in the middle.
     */
    public void onCreate( Activity activity, String adskey,boolean bTest, boolean bLog ) {
        m_Activity = activity;
        애드몹_배너광고키 = adskey;
        m_bAd_테스트 = bTest;
        m_b로그 = bLog;

        m_BannerView = MakeBanner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        m_BannerMidView = MakeBanner(Gravity.CENTER);
    }

    private AdView MakeBanner( int gravity )
    {
        AdView adView = new AdView(m_Activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(애드몹_배너광고키);
        adView.setVisibility(View.GONE);
        // Laid over the activity's existing content at wrapped size, placed by the gravity given.
        m_Activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return adView;
    }

    public void showBannerAd()
    {
        SetBannerVisible(m_BannerView, true);
    }
    public void hideBannerAd()
    {
        SetBannerVisible(m_BannerView, false);
    }
    public void showBannerMidAd()
    {
        SetBannerVisible(m_BannerMidView, true);
    }
    public void hideBannerMidAd()
    {
        SetBannerVisible(m_BannerMidView, false);
    }

    /**
     * A banner is loaded when it is first shown, and again on a later show if no ad has loaded.
     */
    private void SetBannerVisible( final AdView adView, final boolean bShow )
    {
        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                if( m_b로그 ) Log.d("banner ADMOB", bShow ? "show" : "hide");
                if( bShow && adView.getResponseInfo() == null )
                    adView.loadAd(new AdRequest.Builder().build());
                adView.setVisibility(bShow ? View.VISIBLE : View.GONE);
            }
        });
    }
}

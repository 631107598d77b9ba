/*
 * Keeps one full-screen interstitial ad for an activity, tracked by a load-state flag and the held
 * ad object. LoadAD posts a request to the UI thread, and the load callback stores the ad and
 * marks it done. ShowAD displays it and gives the caller's listener one onClosed, sent when the ad
 * is dismissed, fails to show, or was never loaded. onCreate must run first, since loading and
 * showing both use the stored activity. No new load starts on its own after an ad closes, so the
 * caller must call LoadAD again.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAds  {
    public boolean m_b로그 = false;
    public boolean m_bAd_테스트 = false;

    /**
     * These are the load states held in m_iAdmobLoadFlag: idle, request sent and ad ready. Only
     * equality is tested, so the gap between 1 and 3 has no effect.
     */
    public static final int DF_ADS_LOAD_DEFAULT = 0;
    public static final int DF_ADS_LOAD_REQUEST = 1;
    public static final int DF_ADS_LOAD_DONE = 3;

    Activity m_Activity;
    InterstitialAd m_Admob;
    InterstitalAdsListener m_AdsListener;
    int m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;

    private static InterstitialAds m_instance;
    private InterstitialAds()
    {
    }
    /**
     * Creates the shared instance on first use, so every caller works on the same flag, ad and
     * listener slot.
     */
    public static InterstitialAds GetInstance()
    {
        if( m_instance == null )
            m_instance = new InterstitialAds();
        return m_instance;
    }

    static String 애드몹_전면광고키;
    /**
     * Returns to idle and drops any held ad, so a later LoadAD requests afresh. The key goes into
     * a static field that each load reads.
     */
    public void onCreate( Activity activity, String adskey,boolean bTest, boolean bLog ) {
        m_Activity =activity;
        m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;
        m_Admob = null;
        애드몹_전면광고키 = adskey;
        m_bAd_테스트 =bTest;
        m_b로그 =bLog;

    }
    public boolean isLoadedAds()
    {
        // This turns false as soon as ShowAD runs, even while the ad is still on screen, because
        // ShowAD resets the flag.
        return (m_iAdmobLoadFlag == DF_ADS_LOAD_DONE );
    }

    public void LoadAD()
    {
        // A pending request and a ready ad both block a new load; only the idle state passes.
        if( m_iAdmobLoadFlag != DF_ADS_LOAD_DEFAULT ) {
            if (m_b로그)
                Log.d("new interstital ADMOB", "로드된 광고 혹은 request 진행중");
            return;
        }

        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                Load_Admob();
            }
        });
    }
    public void ShowAD(InterstitalAdsListener listener )
    {
        // The listener is stored before the branch so that the dismissal callbacks can reach it
        // later.
        m_AdsListener = listener;
        if( m_Admob != null )
        {
            if (m_b로그) Log.d("new interstital ADMOB", "ShowAD 애드몹 보기");
            m_Admob.show(m_Activity);
            // The flag goes back to idle while m_Admob still holds the shown ad. A LoadAD made in
            // this window posts a load, but Load_Admob drops it until dismissal clears the object.
            m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;
        }
        else{
            if( m_b로그 ) Log.d("new interstital ADMOB", "ShowAD 전면 광고 보기 실패");
            // With nothing loaded, the caller still gets onClosed right away, so a flow that waits
            // on the ad can go on.
            if( m_AdsListener != null ) m_AdsListener.onClosed();
            m_AdsListener = null;
        }
    }

    private void Load_Admob()
    {
        // Only one ad object is held at a time; a new request waits until dismissal or a show
        // failure clears it. A second LoadAD posted before the first request was sent finds it
        // pending and returns too.
        if( m_Admob != null || m_iAdmobLoadFlag == DF_ADS_LOAD_REQUEST )
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        m_iAdmobLoadFlag = DF_ADS_LOAD_REQUEST;
        InterstitialAd.load(m_Activity, 애드몹_전면광고키, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.i("admob Interstitial", "onAdLoaded") ;
                m_iAdmobLoadFlag = DF_ADS_LOAD_DONE;
                m_Admob = interstitialAd;

                m_Admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                          @Override
                          public void onAdDismissedFullScreenContent() {
                              // Called when fullscreen content is dismissed.
                              Log.d("TAG", "The ad was dismissed.");
                              // Dismissal ends the show: the listener is told once and released.
                              // Clearing m_Admob lets the next LoadAD request again, since the
                              // flag is already idle.
                              if( m_AdsListener != null ) m_AdsListener.onClosed();
                              m_AdsListener = null;
                              m_Admob = null;
                          }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        if( m_AdsListener != null ) m_AdsListener.onClosed();
                        m_AdsListener = null;
                        m_Admob = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.i("애드몹 로드 실패 - ", loadAdError.getMessage() );
                // Resetting to idle lets a later LoadAD retry; nothing retries by itself.
                m_Admob = null;
                m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;
            }
        });

    }
}

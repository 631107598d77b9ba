/*
 * Loads and plays one rewarded video ad at a time and reports whether the reward was earned.
 * LoadVideoAD posts a load to the UI thread when the state is idle and the network is up, and the
 * callback stores the ad and marks it done. Play stores the caller's listener and checks the
 * network. PlayAdMob then shows the held ad with the shared adCallback, whose end handlers pass
 * the reward flag to the listener, reset all state and start the next load. onCreate must run
 * first, since every load and show uses its activity.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.dalrilio.framework.NetworkStatus;

public class VideoAds {
    public static String 애드몹키_비디오광고_키;
    public static boolean m_b로그=false;
    public static boolean m_bAd_테스트 = false;

    /**
     * These are the load states kept in m_iAdmobLoadFlag. The flag stays at done while a shown ad
     * is on screen and goes back to idle only in adCallback.
     */
    public static final int DF_VIDEO_LOAD_DEFAULT = 0 ;
    public static final int DF_VIDEO_LOAD_REQUEST = 1 ;
    public static final int DF_VIDEO_LOAD_DONE = 2 ;

    Activity m_Activity;
    VideoAdsListener m_VideoAdsListener;

    int m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;
    /**
     * The reward callback sets this during a show. It is read once when the ad ends, then cleared
     * for the next ad.
     */
    boolean m_bAdMobFullyWatched = false;
    RewardedAd m_rewardedAd;


    private static VideoAds m_instance;
    private VideoAds()
    {
    }
    public static VideoAds GetInstance()
    {
        if( m_instance == null )
            m_instance = new VideoAds();
        return m_instance;
    }

    /**
     * Drops any held ad and returns to idle. The key and the log and test switches go into static
     * fields shared by every use of the class.
     */
    public void onCreate( Activity activity, String adskey,boolean bTest, boolean bLog ) {

        m_Activity = activity;
        애드몹키_비디오광고_키 = adskey;
        m_bAd_테스트=bTest;
        m_b로그= bLog;
        m_rewardedAd = null;
        m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;

    }
    public void LoadVideoAD()
    {
        if( m_iAdmobLoadFlag != DF_VIDEO_LOAD_DEFAULT ) {
            if (m_b로그)
                Log.d("new RewardedAd", "로드된 광고 혹은 request 진행중");
            return;
        }
        // Without a connection the call returns and leaves the state idle, so nothing is queued; a
        // later call must try again.
        if( NetworkStatus.isConnected() == false) {
           return;
        }

        if (m_rewardedAd == null) {
            m_Activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Two LoadVideoAD calls made before this runs can both pass the state check
                    // above, so it is checked again here on the UI thread and only the first
                    // requests.
                    if (m_iAdmobLoadFlag != DF_VIDEO_LOAD_DEFAULT) return;
                    if (m_b로그) Log.d("palways", "LoadAdMob() ==> start");
                    m_iAdmobLoadFlag = DF_VIDEO_LOAD_REQUEST;
                    RewardedAd.load(m_Activity, 애드몹키_비디오광고_키,
                            new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                                @Override
                                public void onAdLoaded(RewardedAd rewardAd) {
                                    if (m_b로그) Log.d("palways", "AdMob onRewardedAdLoaded");
                                    // From here isLoadedVideo reports true, and further
                                    // LoadVideoAD calls stop at the state check until adCallback
                                    // resets it.
                                    m_iAdmobLoadFlag = DF_VIDEO_LOAD_DONE;
                                    m_rewardedAd = rewardAd;
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    if (m_b로그) {
                                        Log.d("palways", "AdMob onRewardedAdFailedToLoad:" + adError.toString());
                                    }
                                    m_rewardedAd = null;
                                    // A failed load returns to idle with no retry; the next
                                    // LoadVideoAD or Play call requests again.
                                    m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;

                                }
                            });
                }
            });
        }
    }

    public boolean isLoadedVideo()
    {
        return (m_iAdmobLoadFlag == DF_VIDEO_LOAD_DONE );
    }
    // 리턴: 0이면 성공, 나머지는 실패
    public int Play( int zone,VideoAdsListener listener)
    {
        m_VideoAdsListener = listener;// 꼭 넣어주지

        if( NetworkStatus.isConnected() == false ) {
            if (m_VideoAdsListener != null) {
                m_VideoAdsListener = null;
            }
            return 100;// 네트워크 접속 끈킴.
        }

        boolean bRet = PlayAdMob( );
        return ( bRet== true?0:10);
    }

    public boolean PlayAdMob()
    {
        // With nothing to show, this acts as a load trigger. LoadVideoAD still skips the load if a
        // request is pending or the network is down.
        if (m_rewardedAd == null) {
            LoadVideoAD();
            return false;
        }

        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                // The callback is set on each show because each load yields a new ad object, while
                // this one field handles every ad.
                m_rewardedAd.setFullScreenContentCallback( adCallback );
                m_rewardedAd.show(m_Activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d("video ad", "The user earned the reward.");
                        if( m_b로그 ) Log.d("palways", "AdMob onUserEarnedReward" );
                        m_bAdMobFullyWatched = true;
                    }
                });
            }
        });
        // True means the show was posted to the UI thread, not that the ad appeared. A failure to
        // show arrives later in adCallback.
        return true;
    }

    /**
     * Both end handlers reset state the same way. They tell the listener the reward flag, then
     * clear the ad, listener and flag, set the state to idle and start a new load so the next Play
     * finds an ad ready. The state must be idle before LoadVideoAD runs, or that call returns
     * early.
     */
    private final FullScreenContentCallback adCallback = new FullScreenContentCallback()
    {
        @Override
        public void onAdDismissedFullScreenContent()
        {
            if( m_b로그 ) Log.d("palways", "reward onAdDismissedFullScreenContent" );

            if( m_VideoAdsListener != null )
                m_VideoAdsListener.onVideoView(m_bAdMobFullyWatched);
            m_rewardedAd = null;
            m_VideoAdsListener = null;
            m_bAdMobFullyWatched = false;
            m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;
            LoadVideoAD();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError)
        {
            Log.d("palways", "Ad failed to show." );
            // The reward flag was cleared after any earlier ad, so unless a reward came in during
            // this attempt, the listener hears false.
            if( m_VideoAdsListener != null )
                m_VideoAdsListener.onVideoView(m_bAdMobFullyWatched);
            m_rewardedAd = null;
            m_VideoAdsListener = null;
            m_bAdMobFullyWatched = false;
            m_iAdmobLoadFlag = DF_VIDEO_LOAD_DEFAULT;
            LoadVideoAD();
        }

        @Override
        public void onAdShowedFullScreenContent()
        {
            Log.d("palways", "Ad was shown." );

        }
    };
}

package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): a rewarded ad that, shown, reports shown, earns its reward, then reports dismissed. */
public class RewardedAd {
    private FullScreenContentCallback m_Callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.answer(adUnitId, new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_Callback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        // Unlike AdMob, nothing is displayed and the reward is always granted.
        new Handler(Looper.getMainLooper()).post(() -> {
            m_Callback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem());
            m_Callback.onAdDismissedFullScreenContent();
        });
    }
}

package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): an interstitial that, shown, reports shown and then dismissed. */
public class InterstitialAd {
    private FullScreenContentCallback m_Callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.answer(adUnitId, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_Callback = callback;
    }

    /**
     * Dismisses at once; AdMob waits for the user to close it.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            m_Callback.onAdShowedFullScreenContent();
            m_Callback.onAdDismissedFullScreenContent();
        });
    }
}

package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): the outcome of a load, answered on the main thread. */
public abstract class AdLoadCallback<AdT> {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public void onAdLoaded(AdT ad) { }
    public void onAdFailedToLoad(LoadAdError error) { }

    /** Loads the ad for an ad unit id; an empty id fails, as an invalid request does. */
    public void answer(final String adUnitId, final AdT ad) {
        // No ad is fetched; any non-empty id loads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id", "com.google.android.gms.ads"));
            else
                onAdLoaded(ad);
        });
    }
}

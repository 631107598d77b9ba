package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): the events of a full-screen ad. */
public abstract class FullScreenContentCallback {
    /**
     * Lacks AdMob's onAdClicked and onAdImpression events.
     */
    public void onAdShowedFullScreenContent() { }
    public void onAdDismissedFullScreenContent() { }
    public void onAdFailedToShowFullScreenContent(AdError adError) { }
}

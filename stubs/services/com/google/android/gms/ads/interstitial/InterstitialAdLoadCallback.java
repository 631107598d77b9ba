package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): the outcome of an interstitial load. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}

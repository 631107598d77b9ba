package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): the outcome of a rewarded ad load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}

package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): the reward a rewarded ad gives. */
public class RewardItem {
}

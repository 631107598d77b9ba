package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): an ad request, with no targeting. */
public class AdRequest {
    public static class Builder {
        /**
         * This builder takes no options, unlike AdMob's.
         */
        public AdRequest build() { return new AdRequest(); }
    }
}

package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): what a loaded ad answered with; the stand-in's answer carries nothing more. */
public class ResponseInfo {
}

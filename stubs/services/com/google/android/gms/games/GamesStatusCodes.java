package com.google.android.gms.games;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the status codes that its calls answer with. */
public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
}

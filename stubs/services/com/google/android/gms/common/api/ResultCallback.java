package com.google.android.gms.common.api;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): receives a pending result. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}

package com.google.android.gms.common.api;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the result of a call, with its status. */
public interface Result {
    Status getStatus();
}

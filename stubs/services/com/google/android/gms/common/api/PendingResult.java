package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): a result handed to its callback on the main thread. */
public class PendingResult<R extends Result> {
    private final R m_Result;

    public PendingResult(R result) {
        m_Result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(m_Result));
    }
}

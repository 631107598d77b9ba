package com.google.android.gms.common;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): why a connection failed. */
public class ConnectionResult {
    public static final int API_UNAVAILABLE = 16;

    private final int m_ErrorCode;

    public ConnectionResult(int errorCode) {
        m_ErrorCode = errorCode;
    }

    public int getErrorCode() { return m_ErrorCode; }
}

package com.google.android.gms.common.api;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): a status code; 0 is success. */
public class Status implements Result {
    private final int m_StatusCode;

    public Status(int statusCode) {
        m_StatusCode = statusCode;
    }

    public int getStatusCode() { return m_StatusCode; }

    @Override
    public Status getStatus() { return this; }
}

package com.google.android.gms.common.api;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): an API that a client can be built with. */
public final class Api {
    private final String m_Name;

    public Api(String name) {
        m_Name = name;
    }

    @Override
    public String toString() { return m_Name; }
}

package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): an error of an ad request or show. */
public class AdError {
    private final int m_Code;
    private final String m_Message;
    private final String m_Domain;

    public AdError(int code, String message, String domain) {
        m_Code = code;
        m_Message = message;
        m_Domain = domain;
    }

    /**
     * AdMob's AdError also gives getCode and getDomain.
     */
    public String getMessage() { return m_Message; }

    @Override
    public String toString() { return m_Domain + " " + m_Code + ": " + m_Message; }
}

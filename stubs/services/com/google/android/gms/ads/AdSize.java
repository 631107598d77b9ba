package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): a banner's size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int m_Width;
    private final int m_Height;

    public AdSize(int width, int height) {
        m_Width = width;
        m_Height = height;
    }

    public int getWidth() { return m_Width; }
    public int getHeight() { return m_Height; }
}

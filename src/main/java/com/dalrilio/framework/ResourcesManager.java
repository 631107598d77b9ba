/*
 * Hands out one lazily made instance whose getters each read DisplayMetrics afresh through
 * AppManager.GetMainContext, so they follow the current configuration and need SetMainContext to
 * have run first.
 */
package com.dalrilio.framework;

import android.util.DisplayMetrics;

/**
 * Screen size and density of the main context's display.
 */
public class ResourcesManager {

    private static ResourcesManager m_instance = null;

    public static ResourcesManager GetInstance() {
        if (m_instance == null) m_instance = new ResourcesManager();
        return m_instance;
    }

    private DisplayMetrics GetDisplayMetrics() {
        return AppManager.GetMainContext().getResources().getDisplayMetrics();
    }

    /**
     * Raw pixels: a 360dp-wide xxhdpi screen gives 1080.
     */
    public int GetLCDWidth() {
        return GetDisplayMetrics().widthPixels;
    }

    public int GetLCDHeight() {
        return GetDisplayMetrics().heightPixels;
    }

    public int GetDensityDpi() {
        return GetDisplayMetrics().densityDpi;
    }
}

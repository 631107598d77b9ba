package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for the AdMob SDK (not served; ads are not rebuilt): a banner view of its AdSize that shows a plain green block once its ad has loaded. */
public class AdView extends View {
    private AdSize m_AdSize = AdSize.BANNER;
    private String m_AdUnitId;
    private ResponseInfo m_ResponseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { m_AdSize = adSize; }
    public void setAdUnitId(String adUnitId) { m_AdUnitId = adUnitId; }
    /** Null until an ad has loaded. */
    public ResponseInfo getResponseInfo() { return m_ResponseInfo; }

    /**
     * AdMob throws if size or id is unset; here size defaults to BANNER.
     */
    public void loadAd(AdRequest request) {
        new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                m_ResponseInfo = new ResponseInfo();
                setBackgroundColor(Color.rgb(46, 125, 50));
            }
        }.answer(m_AdUnitId, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(m_AdSize.getWidth() * density), Math.round(m_AdSize.getHeight() * density));
    }
}

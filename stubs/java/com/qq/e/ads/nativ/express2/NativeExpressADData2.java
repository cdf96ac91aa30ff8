// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import adstandin.StandInAd;

public final class NativeExpressADData2 {
    private final Context context;
    private final String posId;
    private AdEventListener adListener;
    private View adView;

    NativeExpressADData2(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adListener = listener;
    }

    /**
     * Video events never fire here; the SDK reports caching, playback and errors through this
     * listener.
     */
    public void setMediaListener(MediaEventListener listener) {
    }

    /** Builds the ad's view; the exposure follows once the view is attached. */
    public void render() {
        adView = StandInAd.box(context, "广点通模板广告 " + posId, 0xFF2E7D32);
        adView.setOnClickListener(v -> { if (adListener != null) adListener.onClick(); });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (adListener != null) adListener.onExposed(); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        StandInAd.post(() -> { if (adListener != null) adListener.onRenderSuccess(); });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}

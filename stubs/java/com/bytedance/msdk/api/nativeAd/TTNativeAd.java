// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;

import adstandin.StandInAd;

public final class TTNativeAd {
    private final Context context;
    private final String adUnitId;
    private TTNativeExpressAdListener listener;
    private View expressView;

    TTNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        expressView = StandInAd.box(context, "GroMore信息流 " + adUnitId, 0xFF6A1B9A);
        expressView.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        StandInAd.post(() -> { if (listener != null) listener.onRenderSuccess(expressView, -1, -2); });
    }

    public View getExpressView() {
        return expressView;
    }

    public void destroy() {
        expressView = null;
    }
}

// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// The template is drawn by render(); its "×" button closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstandin.StandInAd;

public final class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StandInAd.adView(getContext(), "广点通模板广告 " + posId, 0xFF2E7D32,
                () -> listener.onADExposure(this), () -> listener.onADClicked(this)), new LayoutParams(-1, -2));
        TextView close = StandInAd.box(getContext(), "×", Color.DKGRAY);
        close.setMinHeight(0);
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        StandInAd.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        removeAllViews();
    }
}

// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// A native ad's material (its text and a plain picture, fetched from nowhere), drawn by the app; once bound,
// its container on screen is the exposure and a tap on a click view the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import adstandin.StandInAd;

public final class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "广点通原生广告 " + posId;
    }

    public String getDesc() {
        return "广点通原生广告的描述";
    }

    public String getImgUrl() {
        return StandInAd.picture(0xFF2E7D32);
    }

    public String getIconUrl() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * logoParams is ignored here and no ad logo is added; the SDK places its logo with them.
     */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> { if (listener != null) listener.onADClicked(); });
        }
        StandInAd.whenOnScreen(container, () -> { if (listener != null) listener.onADExposed(); });
    }

    public void destroy() {
        listener = null;
    }
}

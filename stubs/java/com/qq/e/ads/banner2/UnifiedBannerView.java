// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// The banner is this view; destroy() takes it off the screen.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

/**
 * setRefresh is ignored here, so the banner never refreshes, unlike the SDK's timed refresh.
 */
public final class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandInAd.post(() -> {
            AdError refusal = GDTADManager.refusalOf(posId);
            if (refusal != null) {
                listener.onNoAD(refusal);
                return;
            }
            removeAllViews();
            addView(StandInAd.adView(getContext(), "广点通横幅 " + posId, 0xFF2E7D32,
                    listener::onADExposure, listener::onADClicked), new LayoutParams(-1, -2));
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}

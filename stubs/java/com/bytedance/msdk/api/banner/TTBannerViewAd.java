// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import adstandin.StandInAd;

public final class TTBannerViewAd {
    private final Activity activity;
    private final String adUnitId;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callback) {
        StandInAd.post(() -> {
            AdError refusal = AdSlot.refusalOf(adUnitId);
            if (refusal != null) {
                callback.onAdFailedToLoad(refusal);
                return;
            }
            bannerView = StandInAd.box(activity, "GroMore横幅 " + adUnitId, 0xFF6A1B9A);
            bannerView.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
    }
}

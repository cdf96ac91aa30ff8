// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// The interstitial is a panel over the activity, closed by its close button.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

public final class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.post(() -> {
            AdError refusal = GDTADManager.refusalOf(posId);
            loaded = refusal == null;
            if (loaded) listener.onADReceive();
            else listener.onNoAD(refusal);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StandInAd.showInterstitial(activity, "广点通插屏 " + posId, 0xFF2E7D32, new StandInAd.VideoListener() {
            @Override public void onShow() { listener.onADOpened(); listener.onADExposure(); }
            @Override public void onClick() { listener.onADClicked(); }
            @Override public void onComplete() { }
            @Override public void onClose(boolean completed) { listener.onADClosed(); }
        });
    }

    public void destroy() {
        loaded = false;
    }
}

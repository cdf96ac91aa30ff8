// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import adstandin.StandInAd;

public final class TTInterstitialAd {
    private final String adUnitId;
    private TTInterstitialAdListener listener;
    private boolean ready;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTInterstitialAdLoadCallback callback) {
        StandInAd.post(() -> {
            AdError refusal = AdSlot.refusalOf(adUnitId);
            ready = refusal == null;
            if (ready) callback.onInterstitialLoad();
            else callback.onInterstitialLoadFail(refusal);
        });
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** The interstitial is a panel over the activity, closed by its close button. */
    public void showAd(Activity activity) {
        ready = false;
        StandInAd.showVideo(activity, "GroMore插屏 " + adUnitId, 0xFF6A1B9A, new StandInAd.VideoListener() {
            @Override public void onShow() { if (listener != null) listener.onInterstitialShow(); }
            @Override public void onClick() { if (listener != null) listener.onInterstitialAdClick(); }
            @Override public void onComplete() { }
            @Override public void onClose(boolean completed) { if (listener != null) listener.onInterstitialClosed(); }
        });
    }

    public void destroy() {
        ready = false;
    }
}

// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
// A splash shows for StandInAd.PLAY_MS and is then dismissed; a tap on it is a click.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import adstandin.StandInAd;

public final class TTSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeoutMs) {
        StandInAd.post(() -> {
            AdError refusal = AdSlot.refusalOf(adUnitId);
            if (refusal != null) callback.onSplashAdLoadFail(refusal);
            else callback.onSplashAdLoadSuccess();
        });
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        View splash = StandInAd.box(activity, "GroMore开屏 " + adUnitId, 0xFF6A1B9A);
        splash.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        container.addView(splash, new ViewGroup.LayoutParams(-1, -1));
        StandInAd.post(() -> { if (listener != null) listener.onAdShow(); });
        new Handler(Looper.getMainLooper()).postDelayed(() -> { if (listener != null) listener.onAdDismiss(); }, StandInAd.PLAY_MS);
    }
}

// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstandin.StandInAd;

public final class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        view = StandInAd.splash(context, "穿山甲开屏 " + codeId, 0xFF1565C0, new StandInAd.SplashListener() {
            @Override public void onShow() { if (listener != null) listener.onAdShow(view, 1); }
            @Override public void onClick() { if (listener != null) listener.onAdClicked(view, 1); }
            @Override public void onSkip() { if (listener != null) listener.onAdSkip(); }
            @Override public void onTimeOver() { if (listener != null) listener.onAdTimeOver(); }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The splash's view: it shows for StandInAd.PLAY_MS once on screen, unless skipped. */
    public View getSplashView() {
        return view;
    }
}

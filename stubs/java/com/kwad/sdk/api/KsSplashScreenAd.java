// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.StandInAd;

public final class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    /** The splash's view: it shows for StandInAd.PLAY_MS once on screen, unless skipped. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return StandInAd.splash(context, "快手开屏 " + posId, 0xFFE65100, new StandInAd.SplashListener() {
            @Override public void onShow() { listener.onAdShowStart(); }
            @Override public void onClick() { listener.onAdClicked(); }
            @Override public void onSkip() { listener.onSkippedAd(); }
            @Override public void onTimeOver() { listener.onAdShowEnd(); }
        });
    }
}

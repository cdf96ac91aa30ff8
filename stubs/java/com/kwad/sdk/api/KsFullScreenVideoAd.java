// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.StandInAd;

public final class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private final long posId;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandInAd.showVideo(activity, "快手全屏视频 " + posId, 0xFFE65100, new StandInAd.VideoListener() {
            @Override public void onShow() { if (listener != null) listener.onVideoPlayStart(); }
            @Override public void onClick() { if (listener != null) listener.onAdClicked(); }
            @Override public void onComplete() { if (listener != null) listener.onVideoPlayEnd(); }
            @Override public void onClose(boolean completed) {
                if (listener == null) return;
                if (!completed) listener.onSkippedVideo();
                listener.onPageDismiss();
            }
        });
    }
}

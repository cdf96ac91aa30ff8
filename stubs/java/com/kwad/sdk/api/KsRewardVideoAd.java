// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.StandInAd;

public final class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private final long posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandInAd.showVideo(activity, "快手激励视频 " + posId, 0xFFE65100, new StandInAd.VideoListener() {
            @Override public void onShow() { if (listener != null) listener.onVideoPlayStart(); }
            @Override public void onClick() { if (listener != null) listener.onAdClicked(); }
            @Override public void onComplete() { if (listener != null) { listener.onVideoPlayEnd(); listener.onRewardVerify(); } }
            @Override public void onClose(boolean completed) { if (listener != null) listener.onPageDismiss(); }
        });
    }
}

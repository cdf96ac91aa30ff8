// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import adstandin.StandInAd;

public final class TTRewardAd {
    private final String adUnitId;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        StandInAd.post(() -> {
            AdError refusal = AdSlot.refusalOf(adUnitId);
            if (refusal != null) {
                callback.onRewardVideoLoadFail(refusal);
            } else {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        StandInAd.showVideo(activity, "GroMore激励视频 " + adUnitId, 0xFF6A1B9A, new StandInAd.VideoListener() {
            @Override public void onShow() { listener.onRewardedAdShow(); }
            @Override public void onClick() { listener.onRewardClick(); }
            @Override public void onComplete() { listener.onVideoComplete(); listener.onRewardVerify(() -> !adUnitId.startsWith("unverified")); }
            @Override public void onClose(boolean completed) {
                if (!completed) listener.onSkippedVideo();
                listener.onRewardedAdClosed();
            }
        });
    }
}

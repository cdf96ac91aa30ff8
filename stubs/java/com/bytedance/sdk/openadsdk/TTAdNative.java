// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.sdk.openadsdk;

import adstandin.StandInAd;

public final class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative() {
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandInAd.post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(4000, "sdk not init");
            } else if (!StandInAd.validSlot(slot.codeId)) {
                listener.onError(40006, "invalid code id: " + slot.codeId);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId));
                listener.onRewardVideoCached();
            }
        });
    }
}

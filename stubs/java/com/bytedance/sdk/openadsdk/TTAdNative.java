// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstandin.StandInAd;

public final class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The refusal a load gets, or null: the SDK must be started and the slot known. */
    private static String refusal(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return "sdk not init";
        return StandInAd.validSlot(slot.codeId) ? null : "invalid code id: " + slot.codeId;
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

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        StandInAd.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) listener.onError(40006, refusal);
            else listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId));
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandInAd.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) {
                listener.onError(40006, refusal);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
            listener.onFullScreenVideoCached();
        });
    }

    private void loadExpress(AdSlot slot, String kind, NativeExpressAdListener listener) {
        StandInAd.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) listener.onError(40006, refusal);
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, kind, slot.codeId)));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, TTNativeExpressAd.TEMPLATE, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, TTNativeExpressAd.BANNER, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, TTNativeExpressAd.INTERSTITIAL, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, TTNativeExpressAd.DRAW, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandInAd.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) listener.onError(40006, refusal);
            else listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot.codeId)));
        });
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adstandin.StandInAd;

public final class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    KsLoadManager() {
    }

    /** The refusal a load gets, or null: the SDK must be started and the scene's id is positive. */
    private static String refusal(KsScene scene) {
        if (!KsAdSDK.isInitialized()) return "sdk not init";
        return scene.posId > 0 ? null : "invalid posId " + scene.posId;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandInAd.post(() -> {
            String refusal = refusal(scene);
            if (refusal != null) listener.onError(40001, refusal);
            else listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.posId)));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandInAd.post(() -> {
            String refusal = refusal(scene);
            if (refusal != null) listener.onError(40001, refusal);
            else listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene.posId)));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        StandInAd.post(() -> {
            String refusal = refusal(scene);
            if (refusal != null) listener.onError(40001, refusal);
            else listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.posId)));
        });
    }
}

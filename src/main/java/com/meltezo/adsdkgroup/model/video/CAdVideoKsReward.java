package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import callback.AdCallback;

/** 快手激励视频: loads in the constructor; the network plays it over the screen. */
public class CAdVideoKsReward extends CAdVideoBase<KsRewardVideoAd> {

    public AdCallback adCallBack;

    public CAdVideoKsReward(BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        this.adCallBack = callback;
        loadAd();
    }

    /** The scene of the request; a slot id that is not a number is refused at once. */
    public static KsScene scene(BaseAdRequestConfig config, AdCallback callback) {
        try {
            // Long.parseLong also throws NumberFormatException on a null id, so a missing slot id
            // is refused the same way. For example, "123" builds a scene and "abc" fails.
            return new KsScene.Builder(Long.parseLong(config.getPosId())).build();
        } catch (NumberFormatException e) {
            callback.onAdFail("ks posId is not a number: " + config.getPosId());
            // Callers must stop on null, because the failure has already reached the callback.
            return null;
        }
    }

    @Override
    public int getAdType() {
        return 1018;
    }

    @Override
    public void loadAd() {
        KsScene scene = scene(config, adCallBack);
        if (scene == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                adCallBack.onAdFail("ks fail: " + code + " " + msg);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // A null or empty list is a failure; only the first ad is kept.
                if (ads == null || ads.isEmpty()) {
                    adCallBack.onAdFail("ks reward video is empty");
                } else {
                    // Set before onAdLoad, so the ad can be shown from inside the callback.
                    adEntity = ads.get(0);
                    adCallBack.onAdLoad(CAdVideoKsReward.this);
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (adEntity == null) {
            return;
        }
        adEntity.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                adClicked();
            }

            @Override
            public void onPageDismiss() {
                adClosed();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // An error is only hit; the listener is not told.
                hit("error", false);
            }

            @Override
            public void onVideoPlayEnd() {
                videoEnded();
            }

            @Override
            public void onVideoPlayStart() {
                // Playback start counts as the show, followed by both the exposure and video_start
                // hits.
                adShown();
                hit("video_start", false);
            }

            @Override
            public void onRewardVerify() {
                // The reward follows the network's verification, not the end of the video.
                adRewarded();
            }
        });
        // showLandscape(false) plays the video in portrait.
        adEntity.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    public int getRenderType() {
        return 1;
    }
}

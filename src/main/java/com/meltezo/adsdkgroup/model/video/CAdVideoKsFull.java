package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import callback.AdCallback;

/**
 * 快手全屏视频: loads in the constructor; the network plays it over the screen. It has no reward
 * event of its own: watching it to the end earns the reward.
 */
public class CAdVideoKsFull extends CAdVideoBase<KsFullScreenVideoAd> {

    public AdCallback adCallBack;

    public CAdVideoKsFull(BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        this.adCallBack = callback;
        loadAd();
    }

    @Override
    public int getAdType() {
        return 1019;
    }

    @Override
    public void loadAd() {
        // A null scene means the non-numeric slot id has already been reported as a failure.
        KsScene scene = CAdVideoKsReward.scene(config, adCallBack);
        if (scene == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                adCallBack.onAdFail("ks full fail: " + code + " " + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
                // A null or empty list is a failure; only the first ad is kept.
                if (ads == null || ads.isEmpty()) {
                    adCallBack.onAdFail("ks full screen video is empty");
                } else {
                    adEntity = ads.get(0);
                    adCallBack.onAdLoad(CAdVideoKsFull.this);
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing before the ad has loaded.
        if (adEntity == null) {
            return;
        }
        adEntity.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                adClicked();
            }

            @Override
            public void onPageDismiss() {
                // Dismissing the page counts as the close.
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
                // Playback start counts as the show: the listener hears onAdShow, then both
                // exposure and video_start are hit.
                adShown();
                hit("video_start", false);
            }

            @Override
            public void onSkippedVideo() {
                adSkipped();
            }
        });
        // showLandscape(false) plays the video in portrait.
        adEntity.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    public int getRenderType() {
        return 1;
    }
}

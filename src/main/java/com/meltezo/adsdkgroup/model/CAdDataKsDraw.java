package com.meltezo.adsdkgroup.model;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsReward;

import java.util.List;

import callback.AdCallback;

/** 快手Draw视频 in a container (render type 2): loads in the constructor; renderDraw plays it there. */
public class CAdDataKsDraw extends CAdBase<KsDrawAd> {

    public AdCallback adCallBack;

    public CAdDataKsDraw(BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        KsScene scene = CAdVideoKsReward.scene(config, callback);
        if (scene == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                adCallBack.onAdFail("ks draw fail: " + code + " " + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    adCallBack.onAdFail("ks draw is empty");
                } else {
                    adEntity = ads.get(0);
                    adCallBack.onAdLoad(CAdDataKsDraw.this);
                }
            }
        });
    }

    @Override
    public int getAdType() {
        return 1020;
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    @Override
    public void renderDraw(ViewGroup container) {
        if (adEntity == null || container == null) {
            return;
        }
        adEntity.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (eventListener != null) {
                    eventListener.onAdClick(null);
                }
                hit("click", false);
            }

            @Override
            public void onAdShow() {
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
                hit("exposure", false);
            }

            @Override
            public void onVideoPlayStart() {
                hit("video_start", false);
            }

            @Override
            public void onVideoPlayPause() {
            }

            @Override
            public void onVideoPlayResume() {
            }

            @Override
            public void onVideoPlayEnd() {
                hit("video_end", false);
            }

            @Override
            public void onVideoPlayError() {
                hit("error", false);
            }
        });
        container.removeAllViews();
        container.addView(adEntity.getDrawView(container.getContext()));
    }
}

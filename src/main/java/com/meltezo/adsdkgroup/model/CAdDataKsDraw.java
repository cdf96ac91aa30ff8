package com.meltezo.adsdkgroup.model;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsDraw;

import callback.AdCallback;

/** 快手Draw视频 in a container (render type 2): loads in the constructor; renderDraw plays it there. */
public class CAdDataKsDraw extends CAdBase<KsDrawAd> {

    public AdCallback adCallBack;

    public CAdDataKsDraw(BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        // Failures are reported by loadDraw, which gets the callback and the empty message; this
        // handler only keeps the ad and reports the load.
        CAdVideoKsDraw.loadDraw(config, callback, "ks draw is empty", ad -> {
            adEntity = ad;
            adCallBack.onAdLoad(this);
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
                adClicked(null, false);
            }

            @Override
            public void onAdShow() {
                adShown(false);
            }

            @Override
            public void onVideoPlayStart() {
                hit("video_start", false);
            }

            // Pause and resume are not counted.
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
        // Cleared so the draw view is the container's only child; the view is taken from the ad on
        // each call.
        container.removeAllViews();
        container.addView(adEntity.getDrawView(container.getContext()));
    }
}

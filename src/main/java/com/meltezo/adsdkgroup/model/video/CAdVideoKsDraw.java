package com.meltezo.adsdkgroup.model.video;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import callback.AdCallback;

/**
 * 快手Draw视频: loads in the constructor; the app shows it in place (render type 2, AdFragment), and
 * watching it to the end earns the reward.
 */
public class CAdVideoKsDraw extends CAdVideoBase<KsDrawAd> {

    public AdCallback adCallBack;

    public CAdVideoKsDraw(BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        this.adCallBack = callback;
        loadAd();
    }

    @Override
    public int getAdType() {
        return 1020;
    }

    @Override
    public void loadAd() {
        KsScene scene = CAdVideoKsReward.scene(config, adCallBack);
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
                    adCallBack.onAdFail("ks draw video is empty");
                } else {
                    adEntity = ads.get(0);
                    adCallBack.onAdLoad(CAdVideoKsDraw.this);
                }
            }
        });
    }

    @Override
    public void renderDraw(ViewGroup container) {
        if (adEntity == null || container == null) {
            return;
        }
        adEntity.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClick(null);
                }
                hit("click", false);
                isClick = true;
            }

            @Override
            public void onAdShow() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdShow();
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
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoComplete();
                }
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

    @Override
    public int getRenderType() {
        return 2;
    }
}

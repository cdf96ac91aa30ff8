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
        // The failure message used when the network returns no ad.
        loadDraw(config, adCallBack, "ks draw video is empty", ad -> {
            adEntity = ad;
            adCallBack.onAdLoad(this);
        });
    }

    /** Takes the draw ad that loaded. */
    public interface DrawLoaded {
        void onLoad(KsDrawAd ad);
    }

    /**
     * Loads a draw ad of the request's slot and hands the first to loaded; a failure, or no ad
     * (empty is then the message), goes to the callback.
     */
    public static void loadDraw(BaseAdRequestConfig config, AdCallback callback, String empty, DrawLoaded loaded) {
        // A null scene means the bad slot id has already been reported to the callback.
        KsScene scene = CAdVideoKsReward.scene(config, callback);
        if (scene == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onAdFail("ks draw fail: " + code + " " + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                // A null or empty list is a failure. When several ads arrive, only the first is
                // used.
                if (ads == null || ads.isEmpty()) {
                    callback.onAdFail(empty);
                } else {
                    loaded.onLoad(ads.get(0));
                }
            }
        });
    }

    @Override
    public void renderDraw(ViewGroup container) {
        // Does nothing until the ad has loaded, or when there is no container.
        if (adEntity == null || container == null) {
            return;
        }
        adEntity.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                adClicked();
            }

            @Override
            public void onAdShow() {
                adShown();
            }

            @Override
            public void onVideoPlayStart() {
                // Start and error are only hit; show, click and end also reach the listener.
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
                videoEnded();
            }

            @Override
            public void onVideoPlayError() {
                hit("error", false);
            }
        });
        // Clears the container so it holds only this ad's view; a second call replaces the view.
        container.removeAllViews();
        container.addView(adEntity.getDrawView(container.getContext()));
    }

    @Override
    public int getRenderType() {
        // 2 means the app places the view through renderDraw, and showAd does nothing.
        return 2;
    }
}

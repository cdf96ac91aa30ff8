package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import ad.sdk.AdSdkManager;
import callback.AdCallback;

/**
 * 穿山甲全屏视频 (AdLoaderFacade.loadVideo): loads in the constructor and is reported loaded once
 * the video is cached; the network plays it over the screen.
 */
public class CAdVideoTTFull extends CAdVideoBase<TTFullScreenVideoAd> {

    public AdCallback adCallBack;

    public CAdVideoTTFull(BaseAdRequestConfig config, AdCallback callback) {
        super(null, config);
        this.adCallBack = callback;
        loadAd();
    }

    @Override
    public int getAdType() {
        // Same derivation as the splash: 10191 gives 1019, and 1019 stays 1019.
        return config.getAdType() > 10000 ? config.getAdType() / 10 : config.getAdType();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        // The loader is built from the app context, not from an activity.
        TTAdSdk.getAdManager().createAdNative(AdSdkManager.getInstance().getContext()).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        adCallBack.onAdFail("tt full video fail: " + code + " " + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The ad is kept here but not yet reported. onAdLoad waits for
                        // onFullScreenVideoCached, so the video is on the device before the caller
                        // hears of it.
                        adEntity = ad;
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        adCallBack.onAdLoad(CAdVideoTTFull.this);
                    }
                });
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing before the ad has loaded.
        if (adEntity == null) {
            return;
        }
        adEntity.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The show sends only the exposure hit; there is no separate video_start hit here.
                adShown();
            }

            @Override
            public void onAdVideoBarClick() {
                // Only a tap on the video bar counts as a click.
                adClicked();
            }

            @Override
            public void onAdClose() {
                adClosed();
            }

            @Override
            public void onVideoComplete() {
                videoEnded();
            }

            @Override
            public void onSkippedVideo() {
                // This ad has no reward event; only skip, complete, show, click and close are
                // reported.
                adSkipped();
            }
        });
        adEntity.showFullScreenVideoAd(activity);
    }
}

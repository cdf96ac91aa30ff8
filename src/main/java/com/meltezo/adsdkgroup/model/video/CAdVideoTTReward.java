package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import ad.sdk.AdSdkManager;
import callback.AdCallback;

/**
 * 穿山甲激励视频: loads in the constructor and is reported loaded once the video is cached; the
 * network plays it over the screen.
 */
public class CAdVideoTTReward extends CAdVideoBase<TTRewardVideoAd> {

    public AdCallback adCallBack;
    public Activity activity;

    public CAdVideoTTReward(Activity activity, BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        this.adCallBack = callback;
        this.activity = activity;
        loadAd();
    }

    @Override
    public int getAdType() {
        // 10181 gives 1018, while 1018 stays 1018.
        if (config.getAdType() > 10000) {
            return config.getAdType() / 10;
        }
        return config.getAdType();
    }

    @Override
    public void loadAd() {
        // Without a user property, the slot is sent with an empty user id.
        String userId = "";
        if (AdSdkManager.getInstance().getUserProperty() != null) {
            userId = "" + AdSdkManager.getInstance().getUserProperty().getUserid();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId)
                .setOrientation(1)
                .build();
        // The loader is built from the given activity when there is one, otherwise from the app
        // context.
        TTAdSdk.getAdManager().createAdNative(activity != null ? activity : AdSdkManager.getInstance().getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adCallBack.onAdFail("tt fail: " + code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is kept here but reported only once onRewardVideoCached fires.
                adEntity = ad;
            }

            @Override
            public void onRewardVideoCached() {
                adCallBack.onAdLoad(CAdVideoTTReward.this);
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (adEntity == null) {
            return;
        }
        adEntity.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The show counts as both exposure and video start.
                adShown();
                hit("video_start", false);
            }

            @Override
            public void onAdVideoBarClick() {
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
            public void onVideoError() {
                // An error is only hit; the listener is not told.
                hit("error", false);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Only a verified reward is passed on. The amount and name sent by the network are
                // not used.
                if (rewardVerify) {
                    adRewarded();
                }
            }

            @Override
            public void onSkippedVideo() {
                adSkipped();
            }
        });
        // Plays over the activity given here, which may differ from the one used for loading.
        adEntity.showRewardVideoAd(activity);
    }

    @Override
    public int getRenderType() {
        return 1;
    }
}

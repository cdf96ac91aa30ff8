/*
 * Loads and plays a reward video through the bytedance mediation SDK. Construction starts loading,
 * but only once the SDK's mediation config is available: either at once, or later from a
 * registered config callback. Loading reports readiness to adCallBack only after the video is
 * cached. showAd then plays the video with a listener that forwards playback events to
 * rewardVideoAdListener and reports every event except the reward through hit().
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import ad.sdk.AdSdkManager;

import callback.AdCallback;

/**
 * 穿山甲聚合激励视频
 */
public class CAdVideoTTJHReward extends CAdVideoBase<TTRewardAd> {

    /**
     * Kept in a field so that the callback registered with TTMediationAdSdk stays reachable from
     * this object; it runs loadAd when the config arrives.
     */
    public TTSettingConfigCallback mSettingConfigCallback;
    public AdCallback adCallBack;
    public Activity activity;

    public CAdVideoTTJHReward(Activity activity, BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        this.adCallBack = callback;
        // Set before loading starts, because loadAd reads activity and the load callback reports
        // through adCallBack.
        this.activity = activity;
        loadAdWithCallback();
    }

    private void loadAdWithCallback() {
        mSettingConfigCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAd();
            }
        };

        // If the config is already there, loadAd runs right away; otherwise loading waits for
        // configLoad, so no request is made before the config is ready.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    @Override
    public int getAdType() {
        // A type above 10000 is reduced by integer division, so 10231 becomes 1023, while 10000 or
        // below is returned as is.
        if (config.getAdType() > 10000) {
            return config.getAdType() / 10;
        }
        return config.getAdType();
    }

    @Override
    public void loadAd() {
        // Each call creates a new TTRewardAd and replaces any earlier one held in adEntity.
        adEntity = new TTRewardAd(activity, config.getPosId()); //adUnitId

        String userId = "";
        if (AdSdkManager.getInstance().getUserProperty() != null) {
            userId = "" + AdSdkManager.getInstance().getUserProperty().getUserid();
        }
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setUserID(userId) //用户id
                .setOrientation(1) //期望视频的播放方向
                .build();

        //请求广告
        adEntity.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // The SDK error is appended to a fixed prefix through toString().
                adCallBack.onAdFail("tt jh fail :" + adError.toString());
            }

            @Override
            public void onRewardVideoCached() {
                // Readiness is reported when the video is cached, not in onRewardVideoAdLoad, so
                // the video can already be played when adCallBack hears of it.
                adCallBack.onAdLoad(CAdVideoTTJHReward.this);
            }

            @Override
            public void onRewardVideoAdLoad() {

            }
        });

    }

    @Override
    public void showAd(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            showAd(fragment.getActivity());
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing while loading is still waiting for the config, since adEntity is assigned
        // only at the start of loadAd.
        if (adEntity != null) {
            adEntity.showRewardAd(activity, new TTRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onAdShow();
                    }
                    // A show counts as both an exposure and a video start, so two hits go out for
                    // each show.
                    hit("exposure", false);
                    hit("video_start", false);
                }

                @Override
                public void onRewardClick() {
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onAdClick(null);
                    }
                    hit("click", false);
                }

                @Override
                public void onRewardedAdClosed() {
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onAdClose();
                    }
                    hit("close", false);
                }

                @Override
                public void onVideoComplete() {
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onVideoComplete();
                    }
                    hit("video_end", false);
                }

                @Override
                public void onVideoError() {
                    // Errors are reported only as a hit, and the listener is not told.
                    hit("error", false);
                }

                @Override
                public void onSkippedVideo() {
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onSkippedVideo();
                    }
                    hit("skip", false);
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    // Only a verified reward is passed on.
                    if (rewardVideoAdListener != null && rewardItem != null && rewardItem.rewardVerify()) {
                        rewardVideoAdListener.onReward();
                    }
                }
            });
        }
    }

    @Override
    public int getRenderType() {
        return 1;
    }

}

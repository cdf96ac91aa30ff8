/*
 * Loads a reward video through the com.talmetec SDK as soon as an instance is constructed, and
 * plays it later. The constructor passes a null entity, and the RewardAdController lands in
 * adEntity only when onAdLoaded fires, at which point adCallBack is told the ad is ready; showAd
 * called before then does nothing. Playback events from the same load listener are forwarded to
 * whatever rewardVideoAdListener holds when each event fires, and most of them are also reported
 * through hit().
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.video.RewardAdController;
import com.talmetec.sdk.client.video.RewardVideoAdListener3;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import ad.sdk.AdSdkManager;

import callback.AdCallback;

public class CAdVideoJHReward extends CAdVideoBase<RewardAdController> {

    public AdCallback adCallBack;
    public Activity activity;


    public CAdVideoJHReward(Activity activity, BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        // Both fields are set before loadAd runs, because the request builder uses activity and
        // the load listener reports through adCallBack.
        this.adCallBack = callback;
        this.activity = activity;
        loadAd();
    }

    @Override
    public int getAdType() {
        // Types above 10000 are reduced by integer division, so 10231 gives 1023, while 1022
        // passes through unchanged.
        if (config.getAdType() >10000){
            return   config.getAdType()/10;
        }
        return config.getAdType();
    }

    @Override
    public void loadAd() {
        // Stays empty when no user property is present; otherwise the user id is turned into a
        // string by concatenation.
        String userId = "";
        if (AdSdkManager.getInstance().getUserProperty() != null) {
            userId = "" + AdSdkManager.getInstance().getUserProperty().getUserid();
        }
        AdRequest adRequest = new AdRequest.Builder(activity)
                .setCodeId(config.getPosId())                                               //广告位id
                .setRewardName("金币")                                                    //奖励物品的名称
                .setRewardAmount(100)                                                   //奖励数量
                .setOnlyLoadData(true)                                              //设置为只加载数据
                .setUserID(userId)                                                  //用户userid
                .build();

        adRequest.loadRewardVideoAd(new RewardVideoAdListener3() {
            @Override
            public void onAdLoaded(RewardAdController ad) {
                // Only at this point does adEntity become non-null, which is what allows showAd to
                // play the ad.
                adEntity = ad;
                if (adCallBack != null) {
                    adCallBack.onAdLoad(CAdVideoJHReward.this);
                }
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdDismissed() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClose();
                }
                // The close hit is sent whether or not a listener is attached, and the same holds
                // for the hits below.
                hit("close", false);
            }

            @Override
            public View getSkipView(Activity activity) {
                return null;
            }

            @Override
            public void onAdError(AdError error) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(error.getErrorMessage());
                }
            }

            @Override
            public void onAdShow() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdShow();
                }
                hit("exposure", false);
            }

            @Override
            public void onAdClicked() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClick(null);
                }
                hit("click", false);
                // Records in the inherited isClick flag that this ad has been clicked.
                isClick = true;

            }

            @Override
            public void onAdVideoCompleted() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoComplete();
                }
                hit("video_end", false);
            }

            @Override
            public void onReward() {
                // The reward is forwarded without a hit of its own.
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onReward();
                }
            }

            @Override
            public void onVideoCached(RewardAdController rewardAdController) {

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
        // Silently does nothing if the load has not completed yet or has failed.
        if (adEntity != null) {
            adEntity.showAd(activity);
        }
    }

    @Override
    public int getRenderType() {
        return 1;
    }

}

package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;

/**
 * 广点通激励视频: loads in the constructor and is reported loaded once the video is cached; the
 * network plays it over the screen.
 */
public class CAdVideoGdtReward extends CAdVideoBase<RewardVideoAD> implements RewardVideoADListener {

    public AdCallback adCallBack;
    public Activity activity;
    private boolean loaded;

    /**
     * Loading starts at construction. The given activity is the one the RewardVideoAD is built
     * with.
     */
    public CAdVideoGdtReward(Activity activity, BaseAdRequestConfig baseAdRequestConfig, AdCallback callback) {
        super(null, baseAdRequestConfig);
        this.adCallBack = callback;
        this.activity = activity;
        loadAd();
    }

    @Override
    public int getAdType() {
        // A fixed type, unlike the config-derived type of the 穿山甲 ads.
        return 1008;
    }

    @Override
    public void loadAd() {
        adEntity = new RewardVideoAD(activity, config.getPosId(), this);
        adEntity.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing until loadAd has built the ad.
        if (adEntity != null) {
            adEntity.showAD(activity);
        }
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        // Set before onAdLoad, so an error raised while the callback runs counts as a showing
        // error.
        loaded = true;
        adCallBack.onAdLoad(this);
    }

    @Override
    public void onADShow() {
        // This network's show event marks the video start. The exposure arrives separately, in
        // onADExpose.
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdShow();
        }
        hit("video_start", false);
    }

    @Override
    public void onADExpose() {
        hit("exposure", false);
    }

    @Override
    public void onReward() {
        adRewarded();
    }

    @Override
    public void onADClick() {
        adClicked();
    }

    @Override
    public void onVideoComplete() {
        videoEnded();
    }

    @Override
    public void onADClose() {
        adClosed();
    }

    @Override
    public void onError(AdError error) {
        // After the load, an error belongs to the showing ad.
        if (loaded) {
            hit("error", false);
        } else {
            adCallBack.onAdFail("gdt fail: " + error.getErrorCode() + " " + error.getErrorMsg());
        }
    }
}

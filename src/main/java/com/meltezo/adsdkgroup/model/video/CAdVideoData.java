package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import adlistener.RewardAdListener;

/**
 * A loaded rewarded video of one network. With render type 1 the network plays it over the screen
 * (showAd); with render type 2 the app shows it in place (renderDraw). T is the network's own ad
 * object.
 */
public abstract class CAdVideoData<T> {
    public BaseAdRequestConfig config;
    public T adEntity;
    /**
     * Optional; every call through it checks for null first.
     */
    public RewardAdListener rewardVideoAdListener;
    /** The user tapped the ad while it played. */
    public boolean isClick;
    /** The ad came from the cache rather than from a request of its own. */
    public boolean cache;

    public CAdVideoData(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    public T getAdEntity() {
        return adEntity;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        rewardVideoAdListener = listener;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * Starts the network's load. Each network calls this from its constructor, so the results go
     * to the callback given there.
     */
    public abstract void loadAd();

    public abstract int getAdType();

    /**
     * 1 means the caller uses showAd; 2 means it uses renderDraw.
     */
    public abstract int getRenderType();

    public abstract void showAd(Activity activity);

    public abstract void showAd(Fragment fragment);

    public abstract void renderDraw(ViewGroup container);

    public abstract String getTitle();

    public abstract List<String> getImgUrls();

    /**
     * Actions in use are exposure, click, close, video_start, video_end, skip and error.
     */
    public abstract void hit(String action, boolean download);
}

package com.talmetec.sdk.client;

import android.content.Context;
import android.view.ViewGroup;

import com.talmetec.sdk.client.feedlist.AdSize;
import com.talmetec.sdk.client.feedlist.FeedListAdListener;
import com.talmetec.sdk.client.interstitial.InterstitialAdListener;
import com.talmetec.sdk.client.plugin.AdPluginLoader;
import com.talmetec.sdk.client.plugin.interfaces.AdPlugin;
import com.talmetec.sdk.client.plugin.interfaces.AdPluginRequest;
import com.talmetec.sdk.client.splash.SplashAdListener;
import com.talmetec.sdk.client.video.RewardVideoAdListener;
import com.talmetec.sdk.common.lifecycle2.DefaultRecycler;

/**
 * One ad request: the ad position (codeId) and its options. A load call hands it to the plugin
 * that AdPluginLoader loaded (or to AdPluginDefaultImpl, which fails it); recycling it releases
 * that load.
 */
public class AdRequest extends DefaultRecycler {

    /**
     * Also selects the plugin, since AdPluginLoader.getInstance takes it.
     */
    public Context context;
    public String codeId;
    public ViewGroup adContainer;
    public String rewardName;
    public int rewardAmount;
    /**
     * true: the plugin only loads the ad and hands over a controller that shows it later.
     */
    public boolean onlyLoadData;
    public String userID;
    public AdSize adSize;
    /**
     * One ad per request unless set otherwise.
     */
    public int adRequestCount = 1;
    /**
     * Set by the last load call. An earlier load's handle is overwritten, and recycle no longer
     * reaches it.
     */
    public AdPluginRequest adPluginRequest;

    public Context getContext() {
        return context;
    }

    public void loadSplashAd(SplashAdListener listener) {
        adPluginRequest = getAdPlugin().loadSplashAd(this, listener);
    }

    public void loadRewardVideoAd(RewardVideoAdListener listener) {
        adPluginRequest = getAdPlugin().loadRewardVideoAd(this, listener);
    }

    public void loadInterstitialAd(InterstitialAdListener listener) {
        adPluginRequest = getAdPlugin().loadInterstitialAd(this, listener);
    }

    public void loadFeedListAd(FeedListAdListener listener) {
        adPluginRequest = getAdPlugin().loadFeedListAd(this, listener);
    }

    /**
     * context must be set before any load; the Builder sets it.
     */
    private AdPlugin getAdPlugin() {
        return AdPluginLoader.getInstance(context).getAdPlugin();
    }

    @Override
    public boolean recycle() {
        // The plugin load is released before the base recycle runs.
        if (adPluginRequest != null) {
            adPluginRequest.recycle();
        }
        return super.recycle();
    }

    public static class Builder {

        /**
         * build returns this same instance each time, so building twice yields one shared request.
         */
        public AdRequest adRequest = new AdRequest();

        public Builder(Context context) {
            adRequest.context = context;
        }

        public Builder setCodeId(String codeId) {
            adRequest.codeId = codeId;
            return this;
        }

        public Builder setAdContainer(ViewGroup adContainer) {
            adRequest.adContainer = adContainer;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            adRequest.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            adRequest.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setOnlyLoadData(boolean onlyLoadData) {
            adRequest.onlyLoadData = onlyLoadData;
            return this;
        }

        public Builder setUserID(String userID) {
            adRequest.userID = userID;
            return this;
        }

        public Builder setAdSize(AdSize adSize) {
            adRequest.adSize = adSize;
            return this;
        }

        public Builder setAdRequestCount(int adRequestCount) {
            adRequest.adRequestCount = adRequestCount;
            return this;
        }

        public AdRequest build() {
            return adRequest;
        }
    }
}

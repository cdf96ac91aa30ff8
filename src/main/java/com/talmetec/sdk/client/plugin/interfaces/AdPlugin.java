package com.talmetec.sdk.client.plugin.interfaces;

import android.content.Context;

import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.SdkConfiguration;
import com.talmetec.sdk.client.banner.BannerAdListener;
import com.talmetec.sdk.client.feedlist.FeedListAdListener;
import com.talmetec.sdk.client.feedlist.FeedListNativeAdListener;
import com.talmetec.sdk.client.interstitial.InterstitialAdListener;
import com.talmetec.sdk.client.splash.SplashAdListener;
import com.talmetec.sdk.client.video.RewardVideoAdListener;

/**
 * What the ad plugin (the class AdPluginLoader loads from run_plugin.jar) does for the client.
 */
public interface AdPlugin {

    void init(Context context);

    /**
     * The same as init(Context), plus the options.
     */
    void init(Context context, SdkConfiguration sdkConfiguration);

    /**
     * Each load returns a handle for recycling. AdRequest calls only the splash, reward video,
     * interstitial and feed list loads.
     */
    AdPluginRequest loadBannerAd(AdRequest adRequest, BannerAdListener listener);

    AdPluginRequest loadFeedListAd(AdRequest adRequest, FeedListAdListener listener);

    AdPluginRequest loadFeedListNativeAd(AdRequest adRequest, FeedListNativeAdListener listener);

    AdPluginRequest loadInterstitialAd(AdRequest adRequest, InterstitialAdListener listener);

    AdPluginRequest loadRewardVideoAd(AdRequest adRequest, RewardVideoAdListener listener);

    AdPluginRequest loadSplashAd(AdRequest adRequest, SplashAdListener listener);
}

/*
 * Stands in as an AdPlugin whose every ad load fails at once and carries a reason string into each
 * error. Each load method calls the listener's onAdError synchronously, writes the same text to
 * the client log, sends a report through the shared ReportManager and returns one shared
 * AdPluginRequest. Both init overloads do nothing, so callers need no setup order before loading.
 */
package com.talmetec.sdk.client.plugin.interfaces;

import android.content.Context;

import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.SdkConfiguration;
import com.talmetec.sdk.client.banner.BannerAdListener;
import com.talmetec.sdk.client.feedlist.FeedListAdListener;
import com.talmetec.sdk.client.feedlist.FeedListNativeAdListener;
import com.talmetec.sdk.client.interstitial.InterstitialAdListener;
import com.talmetec.sdk.client.report.ReportManager;
import com.talmetec.sdk.client.splash.SplashAdListener;
import com.talmetec.sdk.client.video.RewardVideoAdListener;
import com.talmetec.sdk.common.log.ClientLogger;

/**
 * <p>插件接口实现-空实现</p>
 */
public class AdPluginDefaultImpl implements AdPlugin {
    public final static String TAG = "ADPLGDTIMPL";
    /**
     * Placed between the brackets of every error message and log line; it is never null after
     * construction.
     */
    public String reason = "";
    /**
     * Every load call returns this one instance, and its recycle always answers false because no
     * ad was ever loaded to release.
     */
    public AdPluginRequest adPluginRequest = new AdPluginRequest() {
        @Override
        public boolean recycle() {
            return false;
        }
    };

    public AdPluginDefaultImpl(String reason) {
        // A null reason becomes empty, so messages read "...失败[]!" instead of containing the word
        // null.
        this.reason = reason == null ? "" : reason;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Context context, SdkConfiguration sdkConfiguration) {
    }

    @Override
    public AdPluginRequest loadBannerAd(AdRequest adRequest, BannerAdListener bannerAdListener) {
        // The listener hears the failure before logging and reporting run, so a null listener
        // throws here and no report is sent. With reason "no dex" the message is "Plugin 加载横幅失败[no
        // dex]!".
        bannerAdListener.onAdError(new AdError(198000, "Plugin 加载横幅失败[" + reason + "]!"));
        ClientLogger.clientLog(TAG, "Plugin 加载横幅失败[" + reason + "]!");
        // Reporting reads the context from the request, so adRequest must be non-null as well.
        ReportManager.getDefault().startReport(adRequest.getContext(),
                198036
        );
        return adPluginRequest;
    }

    @Override
    public AdPluginRequest loadFeedListAd(AdRequest adRequest, FeedListAdListener feedListAdListener) {
        // Same fail-fast order as the banner path: error callback, log line, report, then the
        // shared request.
        feedListAdListener.onAdError(new AdError(198072, "Plugin 加载模板信息流失败[" + reason + "]!"));
        ClientLogger.clientLog(TAG, "Plugin 加载模板信息流失败[" + reason + "]!");
        ReportManager.getDefault().startReport(adRequest.getContext(),
                198072
        );
        return adPluginRequest;
    }

    @Override
    public AdPluginRequest loadFeedListNativeAd(AdRequest adRequest, FeedListNativeAdListener feedListAdListener) {
        feedListAdListener.onAdError(new AdError(198090, "Plugin 加载自渲染信息流失败[" + reason + "]!"));
        ClientLogger.clientLog(TAG, "Plugin 加载自渲染信息流失败[" + reason + "]!");
        ReportManager.getDefault().startReport(adRequest.getContext(),
                198090
        );
        return adPluginRequest;
    }


    @Override
    public AdPluginRequest loadInterstitialAd(AdRequest adRequest, InterstitialAdListener interstitialAdListener) {
        interstitialAdListener.onAdError(new AdError(198054, "Plugin 加载插屏失败[" + reason + "]!"));
        ClientLogger.clientLog(TAG, "Plugin 加载插屏失败[" + reason + "]!");
        ReportManager.getDefault().startReport(adRequest.getContext(),
                198054
        );
        return adPluginRequest;
    }

    @Override
    public AdPluginRequest loadRewardVideoAd(AdRequest adRequest, RewardVideoAdListener rewardVideoAdListener) {
        rewardVideoAdListener.onAdError(new AdError(198000, "Plugin 加载激励视频失败[" + reason + "]!"));
        ClientLogger.clientLog(TAG, "Plugin 加载激励视频失败[" + reason + "]!");
        ReportManager.getDefault().startReport(adRequest.getContext(),
                198018
        );
        return adPluginRequest;
    }

    @Override
    public AdPluginRequest loadSplashAd(AdRequest adRequest, SplashAdListener splashAdListener) {
        splashAdListener.onAdError(new AdError(198000, "Plugin 加载开屏失败[" + reason + "]!"));
        ClientLogger.clientLog(TAG, "Plugin 加载开屏失败[" + reason + "]!");
        ReportManager.getDefault().startReport(adRequest.getContext(),
                198000
        );
        return adPluginRequest;
    }


}

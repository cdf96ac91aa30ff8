/*
 * Loads and shows a splash ad through a mediation SDK and reports the load result to an AdCallback
 * supplied at construction. The constructor stores the activity and callback and starts loading.
 * If the SDK's config is already loaded, the ad is requested at once; otherwise a config callback
 * requests it when the config arrives. renderSplash relies on a successful onAdLoad, because it
 * uses the TTSplashAd that loadSplashAd stores in adEntity.
 */
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * 穿山甲  Splash 广告
 *
 */
public class CAdDataTTJHSplash extends CAdSplashBase<TTSplashAd> {

    public Activity activity;
    public AdCallback adCallBack;

    public CAdDataTTJHSplash(final Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        super(config);
        this.activity = activity;
        this.adCallBack = callback;
        loadAdWithCallback();
    }

    private void loadAdWithCallback() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadSplashAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    /**
     * 配置拉取
     */
    public TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadSplashAd();

        }
    };


    /**
     * Each call creates a new TTSplashAd that replaces adEntity. It asks for a 1080 by 1920 image
     * with deep links allowed and passes a ten-second timeout, after which onAdLoadTimeout reports
     * a failure.
     */
    public void loadSplashAd() {
        adEntity = new TTSplashAd(activity, config.getPosId());
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();
        adEntity.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                adCallBack.onAdFail("tt jh error:" + adError.toString());
            }

            @Override
            public void onSplashAdLoadSuccess() {
                adCallBack.onAdLoad(CAdDataTTJHSplash.this);
            }

            @Override
            public void onAdLoadTimeout() {
                adCallBack.onAdFail("tt jh timeout");

            }
        }, 10 * 1000);
    }


    @Override
    public void renderSplash(Activity activity, ViewGroup viewGroup) {
        // The listener is attached before showAd, so show, click, skip and dismiss events are
        // forwarded to the splash listener and recorded with hit.
        adEntity.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                hit("click", false, getAdType());
            }

            @Override
            public void onAdShow() {
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
                hit("exposure", false, getAdType());
            }

            @Override
            public void onAdSkip() {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false, getAdType());

            }

            @Override
            public void onAdDismiss() {
                // Dismissal is reported to the listener as a time-over, the same way as the end of
                // a countdown.
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                hit("timeover", false, getAdType());
            }
        });
        adEntity.showAd(viewGroup);


    }

    @Override
    public int getAdType() {
        return 1063;
    }
}

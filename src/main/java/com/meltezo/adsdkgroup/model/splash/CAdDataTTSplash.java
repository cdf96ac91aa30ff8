package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import ad.sdk.AdSdkManager;
import callback.AdCallback;

/** 穿山甲开屏 (AdLoaderFacade.loadSplash): loads in the constructor; renderSplash shows its view. */
public class CAdDataTTSplash extends CAdSplashBase<TTSplashAd> {

    public AdCallback adCallBack;

    /**
     * Loading starts here, so the callback must be set before construction. A load error or a
     * timeout goes to onAdFail, and a loaded ad goes to onAdLoad.
     */
    public CAdDataTTSplash(BaseAdRequestConfig config, AdCallback callback) {
        super(config);
        this.adCallBack = callback;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The last argument is the load timeout in milliseconds. If no ad arrives within 3000 ms,
        // onTimeout reports a failure.
        TTAdSdk.getAdManager().createAdNative(AdSdkManager.getInstance().getContext()).loadSplashAd(adSlot,
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        adCallBack.onAdFail("tt splash fail: " + code + " " + message);
                    }

                    @Override
                    public void onTimeout() {
                        adCallBack.onAdFail("tt splash timeout");
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // adEntity is set before onAdLoad, so a caller that renders from inside
                        // the callback finds the ad.
                        adEntity = ad;
                        adCallBack.onAdLoad(CAdDataTTSplash.this);
                    }
                }, 3000);
    }

    @Override
    public int getAdType() {
        // A request type above 10000 carries one extra last digit: 10181 gives 1018, while 1018
        // stays 1018.
        return config.getAdType() > 10000 ? config.getAdType() / 10 : config.getAdType();
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        // Call only after onAdLoad, because adEntity is null until then.
        adEntity.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // The listener is optional. The hit goes out whether or not a listener is set.
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                hit("click", false);
            }

            @Override
            public void onAdShow(View view, int type) {
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
                hit("exposure", false);
            }

            @Override
            public void onAdSkip() {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false);
            }

            @Override
            public void onAdTimeOver() {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                hit("timeover", false);
            }
        });
        // -1 is MATCH_PARENT, so the splash fills the container in both directions.
        container.addView(adEntity.getSplashView(), new ViewGroup.LayoutParams(-1, -1));
    }
}

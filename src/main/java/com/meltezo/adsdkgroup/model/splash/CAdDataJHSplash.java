/*
 * Shows a splash ad through an aggregation SDK's AdRequest, which loads the ad and displays it
 * directly in the given container. Nothing loads at construction. renderSplash builds the request
 * from the config's position id and turns the SDK's callbacks into hit records and splash listener
 * calls. No AdCallback is involved, so load errors surface only through the splash listener's
 * onError.
 */
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.splash.SplashAdListener2;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * 聚合开屏
 *
 */
public class CAdDataJHSplash extends CAdSplashBase<AdRequest> {

    public CAdDataJHSplash(final BaseAdRequestConfig config) {
        super(null, config);
    }

    @Override
    public int getAdType() {
        return 1058;
    }

    @Override
    public void renderSplash(Activity activity, final ViewGroup viewGroup) {
        AdRequest adRequest = new AdRequest.Builder(activity)
                .setCodeId(config.getPosId())//代码位ID
                .setAdContainer(viewGroup).build();//广告容器
        adRequest.loadSplashAd(new SplashAdListener2() {

            @Override
            public void onAdDismissed() {
                // On dismissal the request is recycled once, guarded by isRecycled, and the
                // container is emptied so the ad view does not stay on screen.
                hit("close", false, getAdType());
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                if (!adRequest.isRecycled()) {
                    adRequest.recycle();
                }
                viewGroup.removeAllViews();
            }

            @Override
            public void onAdError(AdError adError) {
                if (splashAdListener != null) {
                    splashAdListener.onError("jh no ad , msg = " + adError.getErrorMessage() + ", code = " + adError.getErrorCode());
                }
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                // Ticks only reach the default handler; the countdown is not forwarded to the
                // splash listener.
                super.onAdTick(millisUntilFinished);
            }

            @Override
            public void onAdSkip() {
                super.onAdSkip();
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false, getAdType());
            }

            // Show is left empty. Exposure is what triggers onAdShow and the exposure hit.
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdExposure() {
                hit("exposure", false, getAdType());
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                hit("click", false, getAdType());
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
            }
        });
    }
}

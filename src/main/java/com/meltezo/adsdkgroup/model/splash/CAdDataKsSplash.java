package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsReward;

import callback.AdCallback;

/** 快手开屏: loads in the constructor; renderSplash puts its view in the given one. */
public class CAdDataKsSplash extends CAdSplashBase<KsSplashScreenAd> {

    public AdCallback adCallBack;

    public CAdDataKsSplash(BaseAdRequestConfig config, AdCallback callback) {
        super(config);
        this.adCallBack = callback;
        // On null nothing is requested here; scene() was handed the callback.
        KsScene scene = CAdVideoKsReward.scene(config, callback);
        if (scene == null) {
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                adCallBack.onAdFail("ks splash fail: " + code + " " + msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // The ad is kept just before onAdLoad, so renderSplash must come after it.
                adEntity = ad;
                adCallBack.onAdLoad(CAdDataKsSplash.this);
            }
        });
    }

    @Override
    public int getAdType() {
        return 1071;
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        // The view fills the container: both sides are MATCH_PARENT.
        container.addView(adEntity.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            // Each event tells the optional splashAdListener first, then counts a hit.
            @Override
            public void onAdClicked() {
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                hit("click", false);
            }

            @Override
            public void onAdShowError(int code, String msg) {
                // Show errors reach the listener as onError, not as a load failure.
                if (splashAdListener != null) {
                    splashAdListener.onError("ks splash show error: " + code + " " + msg);
                }
                hit("error", false);
            }

            // A normal end is reported as time over; a skip has its own onAdSkip and "skip" hit.
            @Override
            public void onAdShowEnd() {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeOver();
                }
                hit("timeover", false);
            }

            @Override
            public void onAdShowStart() {
                if (splashAdListener != null) {
                    splashAdListener.onAdShow();
                }
                hit("exposure", false);
            }

            @Override
            public void onSkippedAd() {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", false);
            }
        }), new ViewGroup.LayoutParams(-1, -1));
    }
}

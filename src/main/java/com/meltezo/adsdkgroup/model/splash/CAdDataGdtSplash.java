package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;

/**
 * 广点通开屏: fetched in the constructor and reported loaded; renderSplash shows it in the given
 * view. The network dismisses it when it times out or is skipped.
 */
public class CAdDataGdtSplash extends CAdSplashBase<SplashAD> implements SplashADListener {

    public AdCallback adCallBack;
    /**
     * Set by onADLoaded; decides where onNoAD reports.
     */
    private boolean loaded;

    public CAdDataGdtSplash(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        super(config);
        this.adCallBack = callback;
        adEntity = new SplashAD(activity, config.getPosId(), this, 0);
        // Only fetches: nothing is shown until renderSplash calls showAd.
        adEntity.fetchAdOnly();
    }

    @Override
    public int getAdType() {
        return 1006;
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        adEntity.showAd(container);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        loaded = true;
        adCallBack.onAdLoad(this);
    }

    @Override
    public void onNoAD(AdError error) {
        String message = "gdt splash fail: " + error.getErrorCode() + " " + error.getErrorMsg();
        // After the load, a failure belongs to the showing splash.
        if (!loaded) {
            adCallBack.onAdFail(message);
            return;
        }
        // The listener is optional; the hit is counted either way.
        if (splashAdListener != null) {
            splashAdListener.onError(message);
        }
        hit("error", false);
    }

    /**
     * Only onADExposure reports the show; presenting alone is not counted.
     */
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADExposure() {
        if (splashAdListener != null) {
            splashAdListener.onAdShow();
        }
        hit("exposure", false);
    }

    @Override
    public void onADClicked() {
        if (splashAdListener != null) {
            splashAdListener.onAdClicked();
        }
        hit("click", false);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    /**
     * Dismissal, on time-out or skip alike, is reported as time over; skips get no separate
     * report.
     */
    @Override
    public void onADDismissed() {
        if (splashAdListener != null) {
            splashAdListener.onAdTimeOver();
        }
        hit("timeover", false);
    }
}

package com.meltezo.adsdkgroup.model.Insert;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;

/** 广点通插屏: loads in the constructor; renderScreen shows it over the activity it was loaded for. */
public class CAdDataGDTInsert extends CAdBase<UnifiedInterstitialAD> implements UnifiedInterstitialADListener {

    public AdCallback adCallBack;
    /**
     * Set once an ad is received; a later onNoAD then no longer fails the load.
     */
    private boolean loaded;

    public CAdDataGDTInsert(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        // adEntity exists from construction on, before any ad arrives.
        adEntity = new UnifiedInterstitialAD(activity, config.getPosId(), this);
        adEntity.loadAD();
    }

    @Override
    public int getAdType() {
        // Fixed, whatever type the config carries.
        return 1062;
    }

    @Override
    public int getRenderType() {
        return 4;
    }

    @Override
    public void renderScreen(Activity activity) {
        adEntity.show();
    }

    @Override
    public void destroy() {
        adEntity.destroy();
    }

    @Override
    public void onADReceive() {
        loaded = true;
        adCallBack.onAdLoad(this);
    }

    @Override
    public void onNoAD(AdError error) {
        // After the load a failure is dropped; nothing reports it.
        if (!loaded) {
            adCallBack.onAdFail("gdt insert fail: " + error.getErrorCode() + " " + error.getErrorMsg());
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        adShown(false);
    }

    @Override
    public void onADClicked() {
        adClicked(null, false);
    }

    @Override
    public void onADClosed() {
        setClosed();
        adClosed();
    }
}

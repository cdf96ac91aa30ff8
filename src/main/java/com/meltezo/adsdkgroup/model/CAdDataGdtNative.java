package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import ad.sdk.AdSdkManager;
import callback.AdCallback;

/**
 * 广点通原生 (unified native) ad, TemplateAdLoader's: its material is drawn by the app's native
 * renderer; registerClickView binds the views to the network, which reports exposure and clicks.
 */
public class CAdDataGdtNative extends CAdBase<NativeUnifiedADData> implements NativeADUnifiedListener {

    public AdCallback adCallBack;

    /**
     * Asks for one ad at once with the app's context; the result arrives on this object as
     * onADLoaded or onNoAD.
     */
    public CAdDataGdtNative(BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        new NativeUnifiedAD(AdSdkManager.getInstance().getContext(), config.getPosId(), this).loadData(1);
    }

    @Override
    public int getAdType() {
        // Types above 10000 drop their last digit by integer division, so 10031 becomes 1003;
        // smaller ones pass unchanged.
        return config.getAdType() > 10000 ? config.getAdType() / 10 : config.getAdType();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        // Never null: at most one URL, and an empty list when the ad has no image URL.
        return adEntity.getImgUrl() == null ? Collections.<String>emptyList() : Collections.singletonList(adEntity.getImgUrl());
    }

    @Override
    public InteractionType getInteractionType() {
        return adEntity.isAppAd() ? InteractionType.DOWNLOAD : InteractionType.HTML;
    }

    /**
     * Needs the loaded ad, since adEntity is set only just before onAdLoad is called.
     */
    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews, List<View> creativeViews) {
        // The listener goes in before binding, so exposure and clicks of the bound views reach it.
        adEntity.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                adShown(isDownloadApp());
            }

            @Override
            public void onADClicked() {
                adClicked(null, isDownloadApp());
            }

            @Override
            public void onADError(AdError error) {
                // Errors of the bound ad are only counted; eventListener does not hear of them.
                hit("error");
            }

            @Override
            public void onADStatusChanged() {
                if (eventListener != null) {
                    eventListener.onADStatusChanged();
                }
            }
        });
        adEntity.bindAdToView(activity, container, null, clickableViews);
    }

    @Override
    public void destroy() {
        adEntity.destroy();
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list fails the load; only the first ad is kept.
        if (ads == null || ads.isEmpty()) {
            adCallBack.onAdFail("gdt native is empty");
        } else {
            adEntity = ads.get(0);
            adCallBack.onAdLoad(this);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        adCallBack.onAdFail("gdt native fail: " + error.getErrorCode() + " " + error.getErrorMsg());
    }
}

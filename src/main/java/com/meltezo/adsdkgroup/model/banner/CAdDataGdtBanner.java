package com.meltezo.adsdkgroup.model.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;

/** 广点通横幅: the banner view loads in the constructor; renderTemplate puts it in the container. */
public class CAdDataGdtBanner extends CAdBase<UnifiedBannerView> implements UnifiedBannerADListener {

    public AdCallback adCallBack;
    /**
     * Set on the first ad; refreshed ads and later failures then no longer count as load results.
     */
    private boolean loaded;

    public CAdDataGdtBanner(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        adEntity = new UnifiedBannerView(activity, config.getPosId(), this);
        // The banner fetches a new ad by itself every 30 seconds, and each one comes to
        // onADReceive again.
        adEntity.setRefresh(30);
        adEntity.loadAD();
    }

    @Override
    public int getAdType() {
        return 1068;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // A view takes one parent only, so it is taken out of any earlier container before being
        // added.
        if (adEntity.getParent() != null) {
            ((ViewGroup) adEntity.getParent()).removeView(adEntity);
        }
        container.addView(adEntity);
    }

    @Override
    public void destroy() {
        adEntity.destroy();
    }

    @Override
    public void onNoAD(AdError error) {
        if (!loaded) {
            adCallBack.onAdFail("gdt banner fail: " + error.getErrorCode() + " " + error.getErrorMsg());
        }
    }

    @Override
    public void onADReceive() {
        // The banner refreshes itself; only its first ad is the load.
        if (!loaded) {
            loaded = true;
            adCallBack.onAdLoad(this);
        }
    }

    @Override
    public void onADExposure() {
        adShown(false);
    }

    @Override
    public void onADClosed() {
        setClosed();
        adClosed();
    }

    @Override
    public void onADClicked() {
        adClicked(null, false);
    }
}

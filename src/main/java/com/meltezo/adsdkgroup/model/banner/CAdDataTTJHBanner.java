/*
 * Loads a mediation banner, TTBannerViewAd, as soon as it is constructed and exposes it as a
 * CAdData rendered into a container. loadBannerAd creates the entity and configures refresh, the
 * close button and the event listener. It then loads the banner with an AdSlot sized from config
 * and reports success or failure to adCallBack. renderTemplate puts the banner's view into the
 * caller's container, and show, click and close events are recorded with hit and passed to
 * eventListener.
 */
package com.meltezo.adsdkgroup.model.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;

import callback.AdCallback;
import callback.DislikeListener;

import java.util.List;

public class CAdDataTTJHBanner extends CAdBase<TTBannerViewAd> {


    public Activity activity;
    public AdCallback adCallBack;

    /**
     * config and adCallBack must be set before loadBannerAd, which reads both. The load callbacks call
     * adCallBack without a null check.
     */
    public CAdDataTTJHBanner(Activity context, BaseAdRequestConfig adConfig, AdCallback adCallBack) {
        this.config = adConfig;
        this.activity = context;
        this.adCallBack = adCallBack;
        loadBannerAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adEntity != null) {
            adEntity.destroy();
            // Clearing the reference makes renderTemplate return early after destroy and stops a
            // second destroy call from releasing the entity again.
            adEntity = null;
        }
    }

    public void loadBannerAd() {
        // Each call builds a new banner and stores it in adEntity before loading, so the listener
        // and load callbacks below belong to that instance.
        adEntity = new TTBannerViewAd(activity, config.getPosId());
        adEntity.setRefreshTime(30);
        adEntity.setAllowShowCloseBtn(true);
        // The listener is attached before loadAd, so it is in place whenever the banner starts
        // showing after the load.
        adEntity.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                hit("exposure");
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                hit("click");
                if (eventListener != null) {
                    eventListener.onAdClick(null);
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                hit("close");
                if (eventListener != null) {
                    eventListener.onAdClose();
                }
            }
        });

        AdSlot adslot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(6)
                .setImageAdSize(config.getAdWidth(), config.getAdHeight())
                .build();

        adEntity.loadAd(adslot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                adCallBack.onAdFail("jh banner fail :" + adError.toString());
            }

            @Override
            public void onAdLoaded() {
                adCallBack.onAdLoad(CAdDataTTJHBanner.this);
            }
        });
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        super.renderTemplate(container);
        if (adEntity == null) {
            return;
        }
        // A null container skips rendering. Otherwise the existing children are removed first, so
        // the container holds only the banner view, or nothing if getBannerView returns null.
        if (container != null) {
            container.removeAllViews();
            View bannerView = adEntity.getBannerView();
            if (bannerView != null) {
                container.addView(bannerView);
            }
        }
    }

    @Override
    public void setDislikeListener(DislikeListener listener) {
        super.setDislikeListener(listener);
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 1070;
    }


    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        return null;
    }

    @Override
    public int getMaterialType() {
        return 101;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getTitle() {
        // Unlike the other text getters, which return null, the title is an empty string.
        return "";
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews) {
    }

}

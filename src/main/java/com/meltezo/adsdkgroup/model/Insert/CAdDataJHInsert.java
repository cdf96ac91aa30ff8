/*
 * Wraps an interstitial loaded through AdRequest as a CAdData whose entity is the AdController
 * handed back on load. The constructor stores the activity, config and callback. It then loads at
 * once if the mediation SDK config is ready, and otherwise registers mSettingConfigCallback so
 * loading starts when configLoad fires. A successful load stores the controller in adEntity and
 * reports this object to adCallBack, and a later renderScreen or renderTemplate call shows it.
 * Show and click events reach the template and event listeners and are recorded with hit, while
 * dismissal reaches only the event listener.
 */
package com.meltezo.adsdkgroup.model.Insert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.sdk.client.AdController;
import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.feedlist.AdSize;
import com.talmetec.sdk.client.interstitial.InterstitialAdListener;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;

import callback.AdCallback;

import java.util.List;

public class CAdDataJHInsert extends CAdBase<AdController> {

    /**
     * Set only by setClosed, and read by isClosed(); nothing in this class sets it back to false.
     */
    public boolean isClosed;
    public Activity mActivity;
    public AdCallback<CAdData> adCallBack;

    @Override
    public boolean isClosed() {
        return this.isClosed;
    }


    /**
     * The fields are assigned before loadAdWithCallback because the load reads config, mActivity
     * and adCallBack. mSettingConfigCallback is a field initializer, so it is already set when the
     * constructor body registers it.
     */
    public CAdDataJHInsert(Activity activity, BaseAdRequestConfig adConfig, AdCallback<CAdData> adCallBack) {
        this.config = adConfig;
        this.mActivity = activity;
        this.adCallBack = adCallBack;
        loadAdWithCallback();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering stops a config load that arrives after destroy from starting a new ad load
        // for this object.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 1069;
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
        return 10003;
    }

    @Override
    public int getRenderType() {
        return 4;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void registerClickView(Activity context, ViewGroup expressContainer, List<View> clickViews, List<View> creativeViews) {
    }

    private void loadAdWithCallback() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadInterstitialAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //在config回调中加载广告
    public TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadInterstitialAd();
        }
    };


    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder(mActivity)
                .setCodeId(config.getPosId())
                .setAdSize(new AdSize(config.getAdWidth(), config.getAdHeight()))
                .setOnlyLoadData(true).build();
        // Callbacks on this listener are the only place adEntity is filled and adCallBack is told
        // of success or failure.
        adRequest.loadInterstitialAd(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(AdController controller) {
                // Until this runs, adEntity stays null, so earlier renderScreen or renderTemplate
                // calls show nothing.
                adEntity = controller;
                if (adCallBack != null) {
                    adCallBack.onAdLoad(CAdDataJHInsert.this);
                }
            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdError(AdError adError) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(adError.toString());
                }
            }

            @Override
            public void onAdClicked() {
                // Both listeners are optional, and the click is recorded with the fixed value from
                // getAdType whether or not either listener is set.
                if (templateEventListener != null) {
                    templateEventListener.onAdClick();
                }
                if (eventListener != null) {
                    eventListener.onAdClick(null);
                }
                hit("click", false, getAdType());
            }

            @Override
            public void onAdDismissed() {
                if (eventListener != null) {
                    eventListener.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                if (templateEventListener != null) {
                    templateEventListener.onAdShow();
                }
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
                hit("exposure", false, getAdType());
            }

            @Override
            public void onAdVideoPlay() {

            }

            @Override
            public void onAdVideoComplete() {

            }
        });
    }

    @Override
    public void setClosed() {
        isClosed = true;
    }

    @Override
    public void renderScreen(Activity activity) {
        super.renderScreen(activity);
        if (adEntity != null) {
            adEntity.showAd();
        }
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        super.renderTemplate(container);
        // The container is passed only to the base class, because the controller shows the ad
        // itself, just as in renderScreen.
        if (adEntity != null) {
            adEntity.showAd();
        }
    }
}

/*
 * Wraps a mediation interstitial, TTInterstitialAd, as a CAdData. The constructor stores the
 * activity, config and callback, then loads at once when the mediation config is ready or
 * registers mSettingConfigCallback to load on configLoad. loadInteractionAd creates the entity
 * straight away and reports the load result to adCallBack, which it calls without a null check, so
 * the callback must be non-null. Event callbacks are attached only in renderScreen, just before
 * showAd, and forward show, click and close to hit and the event listener.
 */
package com.meltezo.adsdkgroup.model.Insert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;

import callback.AdCallback;

import java.util.List;

public class CAdDataTTJHInsert extends CAdBase<TTInterstitialAd> {
    public Activity mActivity;
    public boolean isLoad;
    public View adView;
    public boolean isDownLoadStart;
    public AdCallback<CAdData> adCallBack;

    /**
     * The fields must be set before loadAdWithCallback, because loading reads mActivity, config
     * and adCallBack, and the callback field is already initialised by this point.
     */
    public CAdDataTTJHInsert(Activity activity,BaseAdRequestConfig adConfig, AdCallback<CAdData> adCallBack) {
        this.config = adConfig;
        this.mActivity = activity;
        this.adCallBack = adCallBack;
        loadAdWithCallback();
    }



    @Override
    public void destroy() {
        super.destroy();
        // This stops a late config load from creating a fresh entity after destroy. The current
        // entity is then released if one was created.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (adEntity != null) {
            adEntity.destroy();
        }
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getAdType() {
        // Config types above 10000 are reduced by integer division, so 10700 and 10705 both give
        // 1070. Exactly 10000 is not above the limit and is returned unchanged.
        if (config.getAdType()>10000) {
            return  config.getAdType() / 10;
        }else{
            return config.getAdType();
        }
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

    private void bindAdListener() {
        // Each callback records the event with hit first and then notifies eventListener if one is
        // set. Opened and left-application events are ignored.
        adEntity.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                hit("exposure");
                if (eventListener!=null) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                hit("click");
                if (eventListener!=null) {
                    eventListener.onAdClick(null);
                }
            }

            @Override
            public void onInterstitialClosed() {
                hit("close");
                if (eventListener!=null) {
                    eventListener.onAdClose();
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    private void loadAdWithCallback() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadInteractionAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //在config回调中加载广告
    public TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadInteractionAd();
        }
    };

    @Override
    public void renderScreen(Activity activity) {
        super.renderScreen(activity);
        // isReady keeps an ad that has not finished loading from being shown. Binding here means
        // the event listener is attached only when a show actually happens.
        if (adEntity != null && adEntity.isReady()) {
            bindAdListener();
            adEntity.showAd(activity);
        }
    }




    private void loadInteractionAd() {
        // adEntity is assigned before loading finishes, so destroy can release it while a load is
        // pending. This is also why renderScreen checks isReady and not just null.
        adEntity = new TTInterstitialAd(mActivity,config.getPosId());
        AdSlot adslot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(config.getAdWidth(), config.getAdHeight())
                .build();

        adEntity.loadAd(adslot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                adCallBack.onAdLoad(CAdDataTTJHInsert.this);
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // The failure text is prefixed so the caller can tell this source apart in logs.
                adCallBack.onAdFail("tt jh onInterstitialLoadFail :" + adError.toString());
            }
        });
    }
}

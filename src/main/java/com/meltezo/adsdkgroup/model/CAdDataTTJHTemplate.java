/*
 * Loads one native express ad through the TT mediation SDK and places its rendered view into a
 * caller's container. The constructor requests at once. If the mediation config is not loaded yet,
 * it registers mSettingConfigCallback, whose configLoad calls requestAd again. The first returned
 * ad gets an express listener and is rendered, and the caller's onAdLoad fires only when that
 * render succeeds. Click and show events go to both listeners and to hit; destroy unregisters the
 * config callback and destroys the ad.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

import java.util.List;

public class CAdDataTTJHTemplate extends CAdBase<TTNativeAd> {

    public Activity mActivity;
    /**
     * Must be non-null, because every load and render outcome calls it without a check.
     */
    public AdCallback<CAdData> adCallBack;
    /**
     * Only setClosed changes it, and nothing resets it to false.
     */
    public boolean isClosed;

    public CAdDataTTJHTemplate(Activity activity, BaseAdRequestConfig config, AdCallback<CAdData> callBack) {
        this.config = config;
        mActivity = activity;
        this.adCallBack = callBack;
        requestAd();
    }

    private void requestAd(){
        if (TTMediationAdSdk.configLoadSuccess()){
            loadListAd();
        }else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }


    private void loadListAd() {
        TTUnifiedNativeAd nativeAd = new TTUnifiedNativeAd(mActivity, config.getPosId());

        // Asks for a single ad of style 1, sized from the config width and height, with deep links
        // allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setImageAdSize(config.getAdWidth(),config.getAdHeight())
                .setAdCount(1)
                .build();
        nativeAd.loadAd(adSlot,new TTNativeAdLoadCallback(){
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // Only the first ad is used. A null or empty list is reported as no ad.
                if (list != null && !list.isEmpty()){
                    adEntity = list.get(0);
                    adEntity.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            if (templateEventListener != null){
                                templateEventListener.onAdClick();
                            }
                            if (eventListener != null){
                                // This listener receives no view, so null stands in for the
                                // clicked view.
                                eventListener.onAdClick(null);
                            }
                            hit("click",false,getAdType());

                        }

                        @Override
                        public void onAdShow() {
                            if (templateEventListener != null){
                                templateEventListener.onAdShow();
                            }
                            if (eventListener != null){
                                eventListener.onAdShow();
                            }
                            hit("exposure",false,getAdType());
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure reaches the caller as a load failure that carries
                            // the SDK's code and message.
                            adCallBack.onAdFail("tt jh render fail code="+code+",msg="+msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float  width, float   height) {
                            // Success is reported only after rendering, so getExpressView has a
                            // view by the time the caller runs renderTemplate.
                            adCallBack.onAdLoad(CAdDataTTJHTemplate.this);
                        }
                    });
                    // The listener is set first, so the render outcome reaches it.
                    adEntity.render();
                }else {
                    adCallBack.onAdFail("tt jh native no ad");
                }
            }

            @Override
            public void onAdLoadedFial(AdError error) {
                // Any load error from the mediation SDK is forwarded as a failure message built
                // from the error's text.
                adCallBack.onAdFail("ad error:"+error.toString());
            }

        });

    }


    // Retries the request once the mediation config has been loaded
    public TTSettingConfigCallback mSettingConfigCallback =new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            requestAd();
        }
    };

    @Override
    public int getMaterialType() {
        return 10003;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews, List<View> creativeViews) {
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public int getAdType() {
        return 1064;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }


    @Override
    public void renderTemplate(ViewGroup container) {
        super.renderTemplate(container);
        // Nothing is drawn until an ad has loaded.
        if (adEntity == null){
            return;
        }
        View expressView = adEntity.getExpressView();
        // A view rendered before leaves its earlier parent, so rendering again does not add it twice.
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        container.addView(expressView);
    }

    @Override
    public void destroy() {
        super.destroy();

        // Unregistering keeps a config load that arrives later from starting a request after
        // destroy.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);

        // adEntity stays null if no ad ever loaded.
        if (adEntity != null){
            adEntity.destroy();
        }
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public void setClosed() {
        isClosed = true;
    }
}

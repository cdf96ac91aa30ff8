/*
 * Wraps a TBSAd view in the SDK's ad model. The constructor creates the view, attaches it to the
 * configured parent view, and sets a load callback and an event listener on it. A failed load
 * removes the view from the parent; a successful load hands this object to the caller.
 * renderTemplate moves the view from that parent into the caller's container and sizes it from the
 * config.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.tbs.TBSAd;

import callback.AdCallback;
import callback.ImageAdListener;

import java.util.List;

public class CAdDataTbsTemplate extends CAdBase<TBSAd> {
    public AdCallback<CAdData> adCallBack;
    public Activity activity;
    public CAdDataTbsTemplate(Activity activity, BaseAdRequestConfig config, AdCallback<CAdData> callBack) {
        this.activity = activity;
        this.config = config;
        this.adCallBack = callBack;
        loadAd();
    }

    /**
     * The TBSAd is attached to the parent view before the callbacks are set. On failure the same
     * view is detached again.
     */
    private void loadAd() {
        adEntity = new TBSAd(activity);
        config.getParentView().addView(adEntity);
        adEntity.setAdCallback(new AdCallback<TBSAd>() {
            @Override
            public void onAdFail(String msg) {
                config.getParentView().removeView(adEntity);
                if (adCallBack != null){
                    adCallBack.onAdFail(msg);
                }
            }

            @Override
            public void onAdLoad(TBSAd data) {
                if (adCallBack != null){
                    adCallBack.onAdLoad(CAdDataTbsTemplate.this);
                }
            }
        });
        // Each click and show is counted with hit, then passed to eventListener if one is set.
        adEntity.setImageAdListener(new ImageAdListener(){
            @Override
            public void onAdClick(View view) {
                super.onAdClick(view);
                hit("click",false);
                if (eventListener != null){
                    eventListener.onAdClick(view);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                hit("exposure",false);
                if (eventListener != null){
                    eventListener.onAdShow();
                }
            }
        });

    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public int getAdIcon() {
        return 0;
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
    public String getSource() {
        return null;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews, List<View> creativeViews) {

    }

    @Override
    public int getAdType() {
        return 1027;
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
    public void renderTemplate(ViewGroup container) {
        super.renderTemplate(container);
        adEntity.setVisibility(View.VISIBLE);


        // A view can have only one parent, so it leaves the load-time parent before renderInto
        // places it in the container.
        config.getParentView().removeView(adEntity);
        adEntity.renderInto(container);
        // These sizes rely on renderInto having attached the view, so getLayoutParams is non-null.
        // The config width and height are applied as raw values.
        adEntity.getLayoutParams().width = config.getAdWidth();
        adEntity.getLayoutParams().height = config.getAdHeight();
        adEntity.requestLayout();

    }
}

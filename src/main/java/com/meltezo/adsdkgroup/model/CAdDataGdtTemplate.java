package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import callback.AdCallback;

/**
 * 广点通模板 (native express): loads in the constructor; renderTemplate puts the template's view in
 * the container and draws it. Closing it takes it off the screen.
 */
public class CAdDataGdtTemplate extends CAdBase<NativeExpressADView> implements NativeExpressADListener {

    public AdCallback adCallBack;

    public CAdDataGdtTemplate(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        // A width of 0 or less is sent as -1; the height is left to the template.
        int width = config.getAdWidth() > 0 ? config.getAdWidth() : -1;
        new NativeExpressAD(activity, new ADSize(width, ADSize.AUTO_HEIGHT), config.getPosId(), this).loadAD(1);
    }

    @Override
    public int getAdType() {
        // Fixed, whatever type the config carries.
        return 1007;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        if (adEntity == null || container == null) {
            return;
        }
        // Cleared first so the template is the container's only child.
        container.removeAllViews();
        container.addView(adEntity);
        // Rendering starts only once the view is in the container; its outcome comes to
        // onRenderSuccess or onRenderFail.
        adEntity.render();
    }

    @Override
    public void destroy() {
        if (adEntity != null) {
            adEntity.destroy();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        adCallBack.onAdFail("gdt template fail: " + error.getErrorCode() + " " + error.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        if (ads == null || ads.isEmpty()) {
            adCallBack.onAdFail("gdt template is empty");
        } else {
            adEntity = ads.get(0);
            adCallBack.onAdLoad(this);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        // The load is already reported, so a render failure only goes to eventListener.
        if (eventListener != null) {
            eventListener.onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        adShown(false);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        adClicked(view, false);
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // Taken off the screen before the close is recorded and reported.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setClosed();
        adClosed();
    }
}

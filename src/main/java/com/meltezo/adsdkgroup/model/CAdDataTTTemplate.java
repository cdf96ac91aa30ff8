package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import ad.sdk.AdSdkManager;
import callback.AdCallback;

/**
 * 穿山甲模板 (express) ads: a feed template, banner or draw video drawn into a container, or an
 * interstitial shown over the screen. It loads and renders in the constructor and is reported
 * loaded once rendered.
 */
public class CAdDataTTTemplate extends CAdBase<TTNativeExpressAd> {
    /**
     * Any kind other than BANNER, INTERSTITIAL or DRAW loads as a feed TEMPLATE.
     */
    public static final int TEMPLATE = 1, BANNER = 2, INTERSTITIAL = 3, DRAW = 4;

    public AdCallback adCallBack;
    private final int kind;
    /**
     * False until the first render succeeds; the load is reported only then, and only once.
     */
    private boolean rendered;

    /** context may be null: the app's is used then. */
    public CAdDataTTTemplate(Context context, BaseAdRequestConfig config, AdCallback callback, int kind) {
        this.config = config;
        this.adCallBack = callback;
        this.kind = kind;
        // Width and height come straight from the config, with no default.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(config.getAdWidth(), config.getAdHeight())
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context != null ? context : AdSdkManager.getInstance().getContext());
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adCallBack.onAdFail("tt express fail: " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    adCallBack.onAdFail("tt express ad is empty");
                    return;
                }
                adEntity = ads.get(0);
                // The listener is set before render, since the render outcome comes to it and
                // decides whether the load is reported.
                adEntity.setExpressInteractionListener(new Listener());
                // Loading alone does not report the ad; onRenderSuccess does.
                adEntity.render();
            }
        };
        if (kind == BANNER) {
            adNative.loadBannerExpressAd(adSlot, listener);
        } else if (kind == INTERSTITIAL) {
            adNative.loadInteractionExpressAd(adSlot, listener);
        } else if (kind == DRAW) {
            adNative.loadExpressDrawFeedAd(adSlot, listener);
        } else {
            adNative.loadNativeExpressAd(adSlot, listener);
        }
    }

    private class Listener implements TTNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, int type) {
            adClicked(view, false);
        }

        @Override
        public void onAdShow(View view, int type) {
            adShown(false);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // Before the first successful render a failure fails the load; after it, the failure
            // only goes to eventListener.
            if (!rendered) {
                adCallBack.onAdFail("tt express render fail: " + code + " " + msg);
            } else if (eventListener != null) {
                eventListener.onRenderFail();
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (!rendered) {
                rendered = true;
                adCallBack.onAdLoad(CAdDataTTTemplate.this);
            }
        }

        @Override
        public void onAdDismiss() {
            setClosed();
            adClosed();
        }
    }

    @Override
    public int getAdType() {
        return config.getAdType() > 10000 ? config.getAdType() / 10 : config.getAdType();
    }

    @Override
    public int getRenderType() {
        return kind == INTERSTITIAL ? 4 : kind == DRAW ? 2 : 3;
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        View view = adEntity == null ? null : adEntity.getExpressAdView();
        if (view == null || container == null) {
            return;
        }
        container.removeAllViews();
        // The view may still sit in an earlier container, and addView throws IllegalStateException
        // for a view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    @Override
    public void renderDraw(ViewGroup container) {
        // A draw ad is placed the same way as a template.
        renderTemplate(container);
    }

    @Override
    public void renderScreen(Activity activity) {
        if (adEntity != null) {
            adEntity.showInteractionExpressAd(activity);
        }
    }

    @Override
    public void destroy() {
        if (adEntity != null) {
            adEntity.destroy();
        }
    }
}

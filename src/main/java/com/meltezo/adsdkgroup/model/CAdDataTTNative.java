package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.AdSdkManager;
import callback.AdCallback;

/**
 * 穿山甲原生 (feed) ad: its material is drawn by the app's native renderer; registerClickView hands
 * the views to the network, which reports the exposure and clicks.
 */
public class CAdDataTTNative extends CAdBase<TTFeedAd> {

    public AdCallback adCallBack;

    /** context may be null: the app's is used then. */
    public CAdDataTTNative(Context context, BaseAdRequestConfig config, AdCallback callback) {
        this.config = config;
        this.adCallBack = callback;
        // One ad, deep links allowed, images asked for at 690 by 388.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context != null ? context : AdSdkManager.getInstance().getContext())
                .loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        adCallBack.onAdFail("tt feed fail: " + code + " " + message);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        // A null or empty list fails the load; only the first ad is kept.
                        if (ads == null || ads.isEmpty()) {
                            adCallBack.onAdFail("tt feed is empty");
                        } else {
                            adEntity = ads.get(0);
                            adCallBack.onAdLoad(CAdDataTTNative.this);
                        }
                    }
                });
    }

    @Override
    public int getAdType() {
        // Types above 10000 drop their last digit, so 10031 becomes 1003; smaller ones pass
        // unchanged.
        return config.getAdType() > 10000 ? config.getAdType() / 10 : config.getAdType();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    /**
     * These getters need the loaded ad, since adEntity is set only just before onAdLoad is called.
     */
    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDescription();
    }

    @Override
    public String getSource() {
        return adEntity.getSource();
    }

    @Override
    public List<String> getImageUrls() {
        // One URL per image, kept in the ad's order; the list may hold several.
        List<String> urls = new ArrayList<>();
        for (TTImage image : adEntity.getImageList()) {
            urls.add(image.getImageUrl());
        }
        return urls;
    }

    @Override
    public InteractionType getInteractionType() {
        // Only the download interaction type maps to DOWNLOAD; every other type maps to HTML.
        return adEntity.getInteractionType() == TTFeedAd.INTERACTION_TYPE_DOWNLOAD ? InteractionType.DOWNLOAD : InteractionType.HTML;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews, List<View> creativeViews) {
        // Both clickableViews and creativeViews are handed over; clicks on either are reported the
        // same way, through onAdCreativeClick.
        adEntity.registerViewForInteraction(container, clickableViews, creativeViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                onAdCreativeClick(view, ad);
            }

            @Override
            public void onAdCreativeClick(View view, TTFeedAd ad) {
                adClicked(view, isDownloadApp());
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                adShown(isDownloadApp());
            }
        });
    }
}

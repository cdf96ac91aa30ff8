/*
 * Adapts an ad that the request config already holds, read through getAdExt, for the SDK's
 * self-render path. The getters map AdExt fields to material style, title, description, images,
 * source and interaction type. registerClickView reports exposure right away and gives each
 * clickable view a handler. The handler reports the click, then tries the deep link and otherwise
 * opens the click URL in ApiAdActivity. No request is made here, since the constructor only reads
 * the config.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.HitData;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import download.AppUtils;

import java.util.Collections;
import java.util.List;

import util.StringUtil;

public class CAdDataZk extends CAdBase<AdEntity.AdExt> {

    public CAdDataZk(BaseAdRequestConfig config) {
        this.config = config;
        adEntity = config.getAdExt();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public int getMaterialType() {
        // Styles 101, 201 and 301 pass through unchanged. Any other style, for example 0, falls
        // back to 101.
        if (101 == adEntity.style){
            return 101;
        }else if (201 == adEntity.style){
            return 201;
        }else if (301 == adEntity.style){
            return 301;
        }
        return 101;
    }

    @Override
    public String getTitle() {
        // Uses content when the title is empty, so title and description can end up as the same
        // text.
        return StringUtil.isNotEmpty(adEntity.title)?adEntity.title:adEntity.content;
    }

    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    public String getDesc() {
        return adEntity.content;
    }

    @Override
    public String getImageUrl() {

        // Shuffling picks a random image but also reorders the shared list in place, so later
        // calls see the new order. get(0) requires at least one URL.
        Collections.shuffle(adEntity.imgUrl);
        return adEntity.imgUrl.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        Collections.shuffle(adEntity.imgUrl);
        return adEntity.imgUrl;
    }

    @Override
    public String getSource() {
        return adEntity.adSource;
    }

    @Override
    public InteractionType getInteractionType() {
        // A deep link takes precedence over a landing page. When neither is set, the result is
        // UNKNOWN.
        if (StringUtil.isNotEmpty(adEntity.dplurl)){
            return InteractionType.DEEP_LINK;
        }else if (StringUtil.isNotEmpty(adEntity.lpUrl)) {
            return InteractionType.HTML;
        }else {
            return InteractionType.UNKNOWN;
        }
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews, List<View> creativeViews) {
        // Exposure is counted when the views are registered, not when they appear. It is sent both
        // through hit and as a direct HitData request to SdkLoaderAd.
        hit("exposure",isDownloadApp(),getAdType());

        HitData hitData = new HitData("exposure", config.getAdid(), false, 0, config.getAdPage(), 0, false, false);
        // The response body is not used; the observer's onSuccess is empty.
        SdkLoaderAd.getInstance().hitAd(hitData).subscribe(new ResponseObserver<BaseResponse>(null) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HitData hitData = new HitData("click", config.getAdid(), false, 0, config.getAdPage(), 0, false, false);
                SdkLoaderAd.getInstance().hitAd(hitData).subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }
                });

                // The click is sent as a HitData request first, and then through hit with the same
                // download flag used for exposure.
                hit("click",isDownloadApp(),getAdType());

                // Try the deep link first and fall back to the click url in the in-app browser
                if (StringUtil.isNotEmpty(adEntity.deeplinkUrl)){
                    // If openDeepLink returns false, the click URL opens in ApiAdActivity instead.
                    // If clkUrl is empty as well, the click does nothing more.
                    if (!AppUtils.openDeepLink(adEntity.deeplinkPkgName,adEntity.deeplinkUrl)){
                        if (StringUtil.isNotEmpty(adEntity.clkUrl)){
                            // activity here is the Activity passed to registerClickView.
                            Intent intent = new Intent(activity, ApiAdActivity.class);
                            intent.putExtra("url", adEntity.clkUrl);
                            activity.startActivity(intent);
                        }

                    }
                }else {
                    if (StringUtil.isNotEmpty(adEntity.clkUrl)){
                        Intent intent = new Intent(activity, ApiAdActivity.class);
                        intent.putExtra("url", adEntity.clkUrl);
                        activity.startActivity(intent);
                    }
                }
            }
        };
        // Every view in clickableViews shares this one listener.
        for (View view : clickableViews) {
            view.setOnClickListener(clickListener);
        }
    }
}

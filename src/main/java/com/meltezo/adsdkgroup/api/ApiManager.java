package com.meltezo.adsdkgroup.api;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdDataApi;
import com.meltezo.adsdkgroup.model.video.CAdVideoApi;

import callback.AdCallback;
import util.StringUtil;

/**
 * API ads: the ad server hands out the material of the config's ad (ad3rd); one without a landing
 * page is no ad. Types 1009 (drawn by the native renderer) and 1022 (a rewarded video page).
 */
public final class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    private interface Wrap {
        Object of(AdEntity.AdExt ext);
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    private static void load(BaseAdRequestConfig config, AdCallback callback, Wrap wrap) {
        // Requests material by the config's ad id. The wrap decides which ad object the callback
        // gets.
        SdkLoaderAd.getInstance().ad3rd(config.getAdid()).subscribe(new ResponseObserver<VmAd3rd>(null) {
            @Override
            public void onSuccess(VmAd3rd response) {
                AdEntity.AdExt ext = response.result;
                // Material without lpUrl counts as a failure, even when it has other links.
                if (ext == null || !StringUtil.isNotEmpty(ext.lpUrl)) {
                    callback.onAdFail("api ad " + config.getAdid() + " has no material");
                } else {
                    callback.onAdLoad(wrap.of(ext));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // A failed request reaches the callback the same way as missing material: onAdFail
                // with a reason.
                callback.onAdFail("api ad request failed: " + e.getMessage());
            }
        });
    }

    public void getVideoAd(BaseAdRequestConfig config, AdCallback callback) {
        load(config, callback, ext -> new CAdVideoApi(ext, config));
    }

    public void getAd(BaseAdRequestConfig config, AdCallback callback) {
        load(config, callback, ext -> new CAdDataApi(ext, config));
    }
}

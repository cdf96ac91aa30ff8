package com.meltezo.adsdkgroup.api;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the API ads' loader, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public final class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    private static void refuse(BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": ApiManager is not available");
        }
    }

    public void getVideoAd(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void getAd(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }
}

package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the Kuaishou splash ad, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public class CAdDataKsSplash {

    public CAdDataKsSplash(BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": CAdDataKsSplash is not available");
        }
    }
}

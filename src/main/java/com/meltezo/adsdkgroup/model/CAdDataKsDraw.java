package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the Kuaishou draw ad, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public class CAdDataKsDraw {

    public CAdDataKsDraw(BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": CAdDataKsDraw is not available");
        }
    }
}

package com.meltezo.adsdkgroup.model.Insert;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the Pangle interstitial, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public class CAdDataTTInsert {

    public CAdDataTTInsert(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": CAdDataTTInsert is not available");
        }
    }
}

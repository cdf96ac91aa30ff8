package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the GDT splash ad, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public class CAdDataGdtSplash {

    public CAdDataGdtSplash(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": CAdDataGdtSplash is not available");
        }
    }
}

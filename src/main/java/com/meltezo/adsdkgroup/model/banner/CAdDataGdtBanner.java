package com.meltezo.adsdkgroup.model.banner;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the GDT banner, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public class CAdDataGdtBanner {

    public CAdDataGdtBanner(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": CAdDataGdtBanner is not available");
        }
    }
}

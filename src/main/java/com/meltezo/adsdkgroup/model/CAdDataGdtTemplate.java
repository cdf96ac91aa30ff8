package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the GDT template ad, which is not written yet: every request fails, so the
 * position's next ad is tried.
 */
public class CAdDataGdtTemplate {

    public CAdDataGdtTemplate(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": CAdDataGdtTemplate is not available");
        }
    }
}

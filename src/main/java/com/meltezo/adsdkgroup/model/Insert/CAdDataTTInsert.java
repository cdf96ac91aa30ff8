package com.meltezo.adsdkgroup.model.Insert;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;

import callback.AdCallback;

/** 穿山甲插屏: a Pangle interstitial template, shown over the screen by renderScreen. */
public class CAdDataTTInsert extends CAdDataTTTemplate {

    public CAdDataTTInsert(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        // Loads as an interstitial, so its render type is 4 and renderScreen shows it.
        super(activity, config, callback, INTERSTITIAL);
    }

    @Override
    public int getAdType() {
        return 1061;
    }
}

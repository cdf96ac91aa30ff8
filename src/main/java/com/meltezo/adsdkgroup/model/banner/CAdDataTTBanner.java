package com.meltezo.adsdkgroup.model.banner;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;

import callback.AdCallback;

/** 穿山甲横幅: a Pangle banner template, drawn into the container by renderTemplate. */
public class CAdDataTTBanner extends CAdDataTTTemplate {

    public CAdDataTTBanner(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        // Loads as a banner, so its render type is 3 and renderTemplate places it.
        super(activity, config, callback, BANNER);
    }

    @Override
    public int getAdType() {
        return 1067;
    }
}

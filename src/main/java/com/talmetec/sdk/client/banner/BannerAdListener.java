package com.talmetec.sdk.client.banner;

import com.talmetec.sdk.client.AdError;

/**
 * Used by AdPlugin.loadBannerAd and told only of failures.
 */
public interface BannerAdListener {

    void onAdError(AdError error);
}

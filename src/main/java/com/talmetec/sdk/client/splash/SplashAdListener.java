package com.talmetec.sdk.client.splash;

import com.talmetec.sdk.client.AdError;

/**
 * Base of SplashAdListener2, which adds countdown and skip calls.
 */
public interface SplashAdListener {

    void onAdError(AdError adError);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}

package com.talmetec.sdk.client.interstitial;

import com.talmetec.sdk.client.AdController;
import com.talmetec.sdk.client.AdError;

public interface InterstitialAdListener {

    /**
     * With onlyLoadData set, nothing shows until controller.showAd() is called.
     */
    void onAdLoaded(AdController controller);

    void onAdExposure();

    void onAdError(AdError adError);

    void onAdClicked();

    void onAdDismissed();

    void onAdShow();

    void onAdVideoPlay();

    void onAdVideoComplete();
}

package com.talmetec.sdk.client;

/**
 * A loaded ad that the plugin shows when asked (interstitials loaded with onlyLoadData).
 */
public interface AdController {

    /**
     * Comes from InterstitialAdListener.onAdLoaded and is called when the app wants the ad shown.
     */
    void showAd();
}

package com.talmetec.sdk.client;

/**
 * Told when NativeAdData.load has finished.
 */
public interface AdLoadListener {

    void onLoadCompleted();
}

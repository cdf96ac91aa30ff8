package com.talmetec.sdk.client;

/**
 * Holds the listener type of NativeAdData.preloadVideo.
 */
public interface NativeMediaAdData {

    /**
     * Declares nothing; it only types the argument of preloadVideo.
     */
    interface VideoPreloadListener {
    }
}

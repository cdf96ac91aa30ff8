package com.talmetec.sdk.client.media;

/**
 * Listener type passed to NativeAdData.bindMediaView.
 */
public interface NativeAdMediaListener {
}

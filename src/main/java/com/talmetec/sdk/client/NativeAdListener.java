package com.talmetec.sdk.client;

/**
 * Listener type passed to NativeAdData.bindView.
 */
public interface NativeAdListener {
}

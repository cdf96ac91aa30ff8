package com.talmetec.sdk.client;

/**
 * Video options passed to NativeAdData.bindMediaView.
 */
public class VideoSettings {
}

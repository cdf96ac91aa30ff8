package com.talmetec.sdk.client.feedlist;

import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.NativeAdData;

import java.util.List;

/**
 * Listener for AdPlugin.loadFeedListNativeAd; ads arrive self-rendered.
 */
public interface FeedListNativeAdListener {

    void onAdError(AdError error);

    void onAdLoaded(List<NativeAdData> ads);
}

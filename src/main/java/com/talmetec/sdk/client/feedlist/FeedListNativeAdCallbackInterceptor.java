/*
 * Wraps a FeedListNativeAdListener so a subclass can inspect each error or loaded ad list first.
 * The wrapped listener gets the event only when the hook returns false, so returning true consumes
 * it.
 */
package com.talmetec.sdk.client.feedlist;

import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.NativeAdData;

import java.util.List;

public abstract class FeedListNativeAdCallbackInterceptor implements FeedListNativeAdListener{

    /**
     * Public and not checked for null; a null listener fails only when an event is passed on.
     */
    public FeedListNativeAdListener feedListNativeAdListener;
    public FeedListNativeAdCallbackInterceptor(FeedListNativeAdListener feedListNativeAdListener) {
        this.feedListNativeAdListener = feedListNativeAdListener;
    }

    public abstract boolean onCallbackAdErrorBefore(AdError adError);

    public abstract boolean onCallbackAdLoadedBefore(List<NativeAdData> ads);

    @Override
    public void onAdError(AdError error) {
        if(!onCallbackAdErrorBefore(error)) {
            feedListNativeAdListener.onAdError(error);
        }
    }

    @Override
    public void onAdLoaded(List<NativeAdData> ads) {
        if(!onCallbackAdLoadedBefore(ads)) {
            feedListNativeAdListener.onAdLoaded(ads);
        }
    }
}

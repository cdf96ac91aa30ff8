package com.talmetec.sdk.client.video;

import android.app.Activity;

/**
 * A loaded rewarded video, shown over the given activity.
 */
public interface RewardAdController {

    /**
     * Obtained from onAdLoaded or onVideoCached of RewardVideoAdListener3.
     */
    void showAd(Activity activity);
}

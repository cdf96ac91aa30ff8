package com.talmetec.sdk.client.video;

import android.app.Activity;
import android.view.View;

/**
 * The full rewarded-video listener: load, show, reward and close.
 */
public interface RewardVideoAdListener3 extends RewardVideoAdListener {

    void onAdLoaded(RewardAdController ad);

    /**
     * This hands over a controller too, as onAdLoaded does, once the video is cached.
     */
    void onVideoCached(RewardAdController ad);

    void onAdShow();

    void onAdExposure();

    void onAdClicked();

    void onAdVideoCompleted();

    void onReward();

    void onAdDismissed();

    /**
     * A view of the app's own to use as the skip button, or null for the plugin's.
     */
    View getSkipView(Activity activity);
}

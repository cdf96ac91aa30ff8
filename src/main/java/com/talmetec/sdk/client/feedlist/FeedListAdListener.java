package com.talmetec.sdk.client.feedlist;

import com.talmetec.sdk.client.AdError;

import java.util.List;

/**
 * Listener for AdPlugin.loadFeedListAd. The per-view calls name the AdView concerned.
 */
public interface FeedListAdListener {

    void onAdLoaded(List<AdView> adViews);

    void onAdError(AdError error);

    void onAdRenderFail(AdView view);

    void onAdRenderSuccess(AdView view);

    void onAdDismissed(AdView view);

    void onADExposed(AdView view);

    void onAdClicked(AdView view);

    void onVideoLoad();

    void onVideoStart();

    void onVideoPause();
}

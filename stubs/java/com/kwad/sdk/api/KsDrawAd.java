// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.StandInAd;

public final class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final long posId;
    private AdInteractionListener listener;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The video's view; it starts playing at once and ends after StandInAd.PLAY_MS. */
    public View getDrawView(Context context) {
        View view = StandInAd.playInPlace(context, "快手Draw视频 " + posId, 0xFFE65100, () -> {
            if (listener != null) listener.onVideoPlayEnd();
        });
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        return view;
    }
}

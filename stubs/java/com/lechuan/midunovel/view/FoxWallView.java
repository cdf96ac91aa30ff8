// Stand-in for the Tuia ("Fox") ad SDK (com.lechuan.midunovel.view), an ad service with no registry
// artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
// The floating ad loads only with an app key: without one, no ad is received.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAd;

public class FoxWallView extends FrameLayout {
    private String userId, appKey;
    private FoxListener listener;

    public FoxWallView(Context context, int style) {
        super(context);
    }

    public void setConfigInfo(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        StandInAd.post(() -> {
            if (listener == null) return;
            if (appKey == null || appKey.isEmpty()) {
                listener.onFailedToReceiveAd();
                return;
            }
            removeAllViews();
            addView(StandInAd.box(getContext(), "推啊 " + slotId, 0xFFC62828));
            getChildAt(0).setOnClickListener(v -> listener.onAdClick());
            listener.onReceiveAd();
            listener.onAdExposure();
        });
    }
}

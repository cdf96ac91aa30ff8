// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// A native (feed) ad's material, its text and a plain picture (fetched from nowhere), drawn by the app;
// once registered, its container on screen is the exposure and a tap on a click view the click.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adstandin.StandInAd;

public final class TTFeedAd {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3, INTERACTION_TYPE_DOWNLOAD = 4;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdCreativeClick(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    private final String codeId;

    TTFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "穿山甲原生广告 " + codeId;
    }

    public String getDescription() {
        return "穿山甲原生广告的描述";
    }

    public String getSource() {
        return "穿山甲";
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(StandInAd.picture(0xFF1565C0)));
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        for (View view : creativeViews) {
            if (!clickViews.contains(view)) view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        StandInAd.whenOnScreen(container, () -> listener.onAdShow(this));
    }
}

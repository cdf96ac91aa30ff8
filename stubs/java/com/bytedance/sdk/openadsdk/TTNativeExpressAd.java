// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// A template (express) ad: a feed template, banner or draw video is a view drawn by render(); an
// interstitial is shown over the activity and closed by its close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstandin.StandInAd;

public final class TTNativeExpressAd {
    static final String TEMPLATE = "穿山甲模板广告 ", BANNER = "穿山甲横幅 ", INTERSTITIAL = "穿山甲插屏 ", DRAW = "穿山甲Draw视频 ";

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial, which is also told when it is closed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final String kind, codeId;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, String kind, String codeId) {
        this.context = context;
        this.kind = kind;
        this.codeId = codeId;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        String label = kind + codeId;
        Runnable show = () -> { if (listener != null) listener.onAdShow(view, 1); };
        if (DRAW.equals(kind)) {
            view = StandInAd.playInPlace(context, label, 0xFF1565C0, () -> { });
            StandInAd.whenOnScreen(view, show);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, 1); });
        } else {
            view = StandInAd.adView(context, label, 0xFF1565C0, show, () -> { if (listener != null) listener.onAdClicked(view, 1); });
        }
        StandInAd.post(() -> { if (listener != null) listener.onRenderSuccess(view, -1, -2); });
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        StandInAd.showInterstitial(activity, kind + codeId, 0xFF1565C0, new StandInAd.VideoListener() {
            @Override public void onShow() { if (listener != null) listener.onAdShow(null, 1); }
            @Override public void onClick() { if (listener != null) listener.onAdClicked(null, 1); }
            @Override public void onComplete() { }
            @Override public void onClose(boolean completed) {
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}

package com.meltezo.adsdkgroup.tbs;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import callback.AdCallback;
import callback.ImageAdListener;

/**
 * Placeholder for the own image ad view of adType 1027, which is not written yet: it loads
 * nothing and reports so.
 */
public class TBSAd extends FrameLayout {
    private ImageAdListener imageAdListener;

    public TBSAd(Activity activity) {
        super(activity);
    }

    public void setAdCallback(AdCallback<TBSAd> callback) {
        post(() -> callback.onAdFail("TBSAd is not available"));
    }

    public void setImageAdListener(ImageAdListener listener) {
        imageAdListener = listener;
    }

    public void renderInto(ViewGroup container) {
        container.addView(this);
    }
}

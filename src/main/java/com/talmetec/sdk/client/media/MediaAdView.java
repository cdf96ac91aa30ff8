package com.talmetec.sdk.client.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a native ad plays its video in (NativeAdData.bindMediaView).
 */
public class MediaAdView extends FrameLayout {

    /**
     * There is only a Context constructor, so XML layouts cannot inflate this view.
     */
    public MediaAdView(Context context) {
        super(context);
    }
}

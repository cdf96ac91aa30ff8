package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A frame layout with rounded corners.
 */
public class RadiusFrameLayout extends android.widget.FrameLayout {

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners rounded from rv_radius; without it they stay square.
        RadiusHelper.apply(this, attrs);
    }
}

package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A relative layout with rounded corners.
 */
public class RadiusRelativeLayout extends android.widget.RelativeLayout {

    public RadiusRelativeLayout(Context context) {
        this(context, null);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners come from rv_radius through RadiusHelper; without the attribute they stay
        // square.
        RadiusHelper.apply(this, attrs);
    }
}

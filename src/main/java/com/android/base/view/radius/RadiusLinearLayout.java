package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A linear layout with rounded corners.
 */
public class RadiusLinearLayout extends android.widget.LinearLayout {

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded by RadiusHelper from rv_radius; square when none is given.
        RadiusHelper.apply(this, attrs);
    }
}

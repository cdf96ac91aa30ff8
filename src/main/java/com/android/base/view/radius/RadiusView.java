package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain view with rounded corners.
 */
public class RadiusView extends android.view.View {

    public RadiusView(Context context) {
        this(context, null);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded from rv_radius; a missing radius leaves plain corners.
        RadiusHelper.apply(this, attrs);
    }
}

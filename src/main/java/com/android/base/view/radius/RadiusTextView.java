package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view with rounded corners.
 */
public class RadiusTextView extends android.widget.TextView {

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounding comes from rv_radius; with no radius the text view stays square.
        RadiusHelper.apply(this, attrs);
    }
}

package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.base.view.radius.RadiusHelper;

/**
 * An image view with rounded corners, such as an avatar.
 */
public class RadiusImageView extends android.widget.ImageView {

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded from the layout's rv_radius. With none or zero the corners stay square.
        RadiusHelper.apply(this, attrs);
    }
}

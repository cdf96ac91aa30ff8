package com.android.base.view.radius;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.android.base.R;

/**
 * Rounds a view's corners by clipping it to a rounded outline; the radius is the layout's
 * rv_radius attribute.
 */
public final class RadiusHelper {

    private RadiusHelper() {
    }

    public static void apply(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RadiusView);
        final float radius = a.getDimension(R.styleable.RadiusView_rv_radius, 0f);
        // Recycled straight after the read; the TypedArray must not be touched after this.
        a.recycle();
        // A missing, zero or negative radius leaves the outline and clipping unchanged.
        if (radius <= 0f) return;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View v, Outline outline) {
                // Size is read when the outline is requested, so it follows later layout changes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without this the outline shapes only the shadow, not the drawn content.
        view.setClipToOutline(true);
    }
}

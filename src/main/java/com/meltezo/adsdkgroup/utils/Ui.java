package com.meltezo.adsdkgroup.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/** Screen sizes for the ad views. */
public final class Ui {

    private Ui() {
    }

    public static int dp2px(int dp) {
        // Uses the system display metrics, not an Activity's. At density 2.0, 16 dp gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /** The screen's width in pixels. */
    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

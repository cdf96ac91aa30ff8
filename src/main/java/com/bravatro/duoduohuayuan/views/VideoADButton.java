package com.bravatro.duoduohuayuan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The install or open button on a video ad's info bar.
 */
public class VideoADButton extends TextView {

    public VideoADButton(Context context) {
        // Passes no attributes, so this button takes only TextView defaults.
        this(context, null);
    }

    public VideoADButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

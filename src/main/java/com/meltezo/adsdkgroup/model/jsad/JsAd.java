/*
 * A RelativeLayout that fills itself with the sdk_layout_ad_js layout; every constructor chains to
 * the three-argument one, which inflates and adds it.
 */
package com.meltezo.adsdkgroup.model.jsad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltezo.adsdkgroup.R;

public class JsAd extends RelativeLayout {

    public JsAd(Context context) {
        this(context, null);
    }

    private void init() {
        // Inflating with a null parent ignores the layout root's own layout_ attributes, and
        // addView then gives it RelativeLayout's default wrap-content params.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.sdk_layout_ad_js, null);
        addView(root);
    }

    public JsAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}

/*
 * Ad container view that reports its drawing, window attach and detach, and window visibility
 * changes to one replaceable status listener. The touch capture of its base class keeps running
 * alongside. Each override calls the listener first and the framework's own handling after it, so
 * the listener sees each event before the children are drawn or the view state changes.
 */
package com.talmetec.sdk.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.talmetec.sdk.common.log.ClientLogger;

public class AdLayout extends BasicAdLayout {
    public final static String TAG = "AdLayout";
    /**
     * Starts as the EMPTY listener, and the setter swaps null for EMPTY, so the overrides below
     * can call it without a null check.
     */
    public AdLayoutStatusListener viewStatusListenerJuHeApi = AdLayoutStatusListener.EMPTY;

    public AdLayout(Context context) {
        this(context, null);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        viewStatusListenerJuHeApi.dispatchDraw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        ClientLogger.i(TAG, "onAttachedToWindow enter");
        viewStatusListenerJuHeApi.onAttachedToWindow();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        ClientLogger.i(TAG, "onDetachedFromWindow enter");
        viewStatusListenerJuHeApi.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Any value other than VISIBLE, including GONE, is logged as INVISIBLE; the listener still
        // gets the raw value.
        ClientLogger.i(TAG, "onWindowVisibilityChanged enter,visibility = " + (View.VISIBLE == visibility ? "VISIBLE" : "INVISIBLE"));
        viewStatusListenerJuHeApi.onWindowVisibilityChanged(visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    public void setViewStatusListenerJuHeApi(AdLayoutStatusListener viewStatusListener) {
        this.viewStatusListenerJuHeApi = (null == viewStatusListener ? AdLayoutStatusListener.EMPTY : viewStatusListener);
    }
}

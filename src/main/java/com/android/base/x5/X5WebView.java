package com.android.base.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 (TBS) WebView set up for the app's pages: JavaScript and DOM storage on.
 */
public class X5WebView extends WebView {

    static {
        // Runs once, when the class first loads, so the setting is in place before any of these
        // views is made.
        X5Sdk.noOutsideRequests();
    }

    public X5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // JavaScript and DOM storage on, as in BaseWebView, for the same pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}

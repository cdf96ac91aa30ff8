package com.android.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The system WebView set up for the app's pages: JavaScript and DOM storage on.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // The app's pages need JavaScript.
        settings.setJavaScriptEnabled(true);
        // Lets pages use localStorage and sessionStorage; with it off, those storage calls fail.
        settings.setDomStorageEnabled(true);
    }
}

package com.meltezo.adsdkgroup.view.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * The JS ad's web view and its bridge: the page sends messages with AdSdkBridge.send(data), which
 * reach the registered handler, and receives the app's messages (and the handler's answers) in
 * window.adSdkReceive(data).
 */
public class BridgeWebView extends WebView {
    /**
     * Holds only one handler; registering again replaces the earlier one.
     */
    private BridgeHandler handler;

    public BridgeWebView(Context context) {
        super(context);
        setUp();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String data) {
                // JavaScript interface calls arrive off the UI thread, so post moves the handler
                // onto it.
                post(() -> {
                    // Messages that arrive with no handler registered are dropped.
                    if (handler != null) {
                        handler.handler(data, BridgeWebView.this::callHandler);
                    }
                });
            }
        }, "AdSdkBridge");
    }

    public void registerHandler(BridgeHandler handler) {
        this.handler = handler;
    }

    public void callHandler(String data) {
        // JSONObject.quote turns the data into a JS string literal. Nothing runs if the page lacks
        // adSdkReceive.
        loadUrl("javascript:window.adSdkReceive && adSdkReceive(" + JSONObject.quote(data) + ")");
    }
}

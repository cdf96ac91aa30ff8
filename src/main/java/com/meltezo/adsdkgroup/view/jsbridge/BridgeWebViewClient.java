package com.meltezo.adsdkgroup.view.jsbridge;

import com.tencent.smtt.sdk.WebViewClient;

/** The web view client of a BridgeWebView. */
public class BridgeWebViewClient extends WebViewClient {
    /**
     * The web view this client was made for.
     */
    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}

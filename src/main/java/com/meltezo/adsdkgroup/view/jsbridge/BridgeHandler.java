package com.meltezo.adsdkgroup.view.jsbridge;

/** Handles a message the page sent; function answers it. */
public interface BridgeHandler {
    /**
     * BridgeWebView calls this on the UI thread. function sends its data to window.adSdkReceive.
     */
    void handler(String data, CallBackFunction function);
}

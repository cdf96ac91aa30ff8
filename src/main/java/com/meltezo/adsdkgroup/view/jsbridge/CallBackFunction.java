package com.meltezo.adsdkgroup.view.jsbridge;

/**
 * Answers a page message; BridgeWebView delivers it to window.adSdkReceive.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}

package com.talmetec.sdk.common.net;

/**
 * Called on the submitter's worker thread.
 */
public interface NetResponseListener {

    /**
     * This runs off the main thread, so post to it before touching views.
     */
    void onResponse(NetRequest request, NetResponse response);

    void onException(Exception exception);
}

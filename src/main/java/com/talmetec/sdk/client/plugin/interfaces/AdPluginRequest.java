package com.talmetec.sdk.client.plugin.interfaces;

/**
 * Handle of one load started in the plugin; recycle() releases it.
 */
public interface AdPluginRequest {

    /**
     * AdRequest.recycle calls this before its own recycle.
     */
    boolean recycle();
}

package com.talmetec.sdk.client.update;

/**
 * Told how a plugin update check ended: a code from UpdateManager and its detail.
 */
public interface UpdateCallback {

    /**
     * arg depends on code: Integer, File or Exception. UpdateManager ignores the returned value.
     */
    boolean callback(int code, Object arg);
}

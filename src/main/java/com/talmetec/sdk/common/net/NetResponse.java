package com.talmetec.sdk.common.net;

import java.io.File;
import java.io.IOException;

/**
 * The answer to a NetRequest, read inside NetResponseListener.onResponse.
 */
public interface NetResponse {

    /**
     * This is the HTTP status, such as 200; check it before reading, since readText gives null
     * otherwise.
     */
    int getStatusCode();

    /**
     * The body as text, or null when the status is not 200.
     */
    String readText() throws IOException;

    File saveToFile(String path) throws IllegalStateException, IOException;

    void disconnect() throws IllegalStateException, IOException;
}

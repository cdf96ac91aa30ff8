/*
 * Contract read by the network submitter: it asks for the URL, method, headers, body and timeouts
 * to set up the connection, then calls createResponse to wrap it, and checks shouldDisconnect
 * afterwards.
 */
package com.talmetec.sdk.common.net;

import java.net.HttpURLConnection;
import java.util.Map;

public interface NetRequest {
    enum Method {
        POST, GET
    }

    boolean shouldDisconnect();

    Method getMethod();

    int getConnectTimeout();

    int getReadTimeout();

    String getUrl();

    Map<String, String> getHeaders();

    byte[] getBody() throws Exception;

    NetResponse createResponse(HttpURLConnection connection);
}

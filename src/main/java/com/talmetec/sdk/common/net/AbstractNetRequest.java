/*
 * Mutable request base holding the method, base URL, query parameters, headers, body and timeouts.
 * NetSubmitterImpl reads these through the NetRequest getters when it opens the connection.
 * createResponse is the one NetRequest method left to subclasses.
 */
package com.talmetec.sdk.common.net;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AbstractNetRequest implements NetRequest {

    public NetRequest.Method method;
    public String url;
    public Map<String, String> queryParams;
    public Map<String, String> headers;
    public byte[] body;
    /**
     * Zero, the default for both timeouts, makes the submitter fall back to its 30-second values.
     */
    public int connectTimeout;
    public int readTimeout;
    /**
     * True by default, so the submitter disconnects right after the response callback returns.
     */
    public boolean disconnectAfter = true;

    public AbstractNetRequest(String url, NetRequest.Method method, byte[] body) {
        this.headers = new HashMap<>();
        this.queryParams = new HashMap<>();
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public byte[] getBody() throws Exception {
        return body;
    }

    public Method getMethod() {
        return method;
    }

    public String getBaseUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public String getUrl() {
        if (getQueryParams().isEmpty()) {
            return getBaseUrl();
        }
        Uri.Builder uriBuilder = Uri.parse(getBaseUrl()).buildUpon();
        Map<String, String> params = getQueryParams();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return uriBuilder.build().toString();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean shouldDisconnect() {
        return disconnectAfter;
    }

    public void addHeader(String key, String value) {
        // Null or empty keys and values are dropped silently, and a repeated key replaces the
        // earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            headers.put(key, value);
        }
    }
}

/*
 * Request type that wraps its connection in HttpUrlConnectionResponse. The one-argument
 * constructor makes a GET with no body, and the three-argument one lets subclasses such as
 * JsonPostRequest choose the method and body.
 */
package com.talmetec.sdk.common.net;

import java.net.HttpURLConnection;

public class GetRequest2 extends AbstractNetRequest {
    public GetRequest2(String url) {
        super(url, NetRequest.Method.GET, null);
    }

    @Override
    public NetResponse createResponse(HttpURLConnection connection) {
        return new HttpUrlConnectionResponse(connection);
    }

    public GetRequest2(String url, Method method, byte[] body) {
        super(url, method, body);
    }
}

package com.talmetec.sdk.common.net;

import java.net.HttpURLConnection;

/**
 * A response read from the connection as it is (GetRequest2 and JsonPostRequest).
 */
public class HttpUrlConnectionResponse extends AbstractNetResponse {

    /**
     * All reading is inherited from AbstractNetResponse; this class adds nothing.
     */
    public HttpUrlConnectionResponse(HttpURLConnection connection) {
        super(connection);
    }
}

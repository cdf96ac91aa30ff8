/*
 * POST request whose body is a JSON object encoded as UTF-8, sent with a matching Content-Type
 * header.
 */
package com.talmetec.sdk.common.net;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class JsonPostRequest extends GetRequest2 {

    public static final String CONTENT_TYPE = String.format("application/json; charset=%s",
            "utf-8");

    public JsonPostRequest(String url, byte[] body) {
        super(url, NetRequest.Method.POST, body);
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the catch is not expected to run. If
     * it did, the body would stay null and the submitter would send no bytes.
     */
    public static JsonPostRequest fromJson(String url, JSONObject json) {
        String jsonString = json.toString();
        byte[] body = null;
        try {
            body = jsonString.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonPostRequest request = new JsonPostRequest(url, body);
        request.addHeader("Content-Type", CONTENT_TYPE);
        return request;
    }
}

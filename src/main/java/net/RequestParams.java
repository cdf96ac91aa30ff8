package net;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one request, built by chained puts. Each call starts a new map, so nothing
 * carries over from one request to the next.
 */
public final class RequestParams {

    private final Map<String, Object> params = new HashMap<>();

    private RequestParams() {
    }

    public static RequestParams instance() {
        return new RequestParams();
    }

    /**
     * Same as instance(): a new, empty map.
     */
    public static RequestParams initPure() {
        return new RequestParams();
    }

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The live map, not a copy: changes to it reach this request.
     */
    public Map<String, Object> params() {
        return params;
    }
}

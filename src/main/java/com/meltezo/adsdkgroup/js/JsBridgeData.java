package com.meltezo.adsdkgroup.js;

import java.util.HashMap;
import java.util.Map;

import common.Json;

/** A message between the JS ad page and the app: a function name and its parameters, as JSON. */
public class JsBridgeData {
    public String func;
    public Map<String, Object> params = new HashMap<>();

    public JsBridgeData(String func) {
        this.func = func;
    }

    /**
     * Gson leaves params null when the JSON has no params, so it is reset to an empty map;
     * getParam and put rely on it not being null.
     */
    public static JsBridgeData toModel(String json) {
        JsBridgeData data = Json.getGson().fromJson(json, JsBridgeData.class);
        if (data.params == null) {
            data.params = new HashMap<>();
        }
        return data;
    }

    public Object getParam(String name) {
        return params.get(name);
    }

    public JsBridgeData put(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public String toJson() {
        return Json.getGson().toJson(this);
    }
}

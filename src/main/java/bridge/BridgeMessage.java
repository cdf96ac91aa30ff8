package bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message over the JS bridge, as JSON: a call (handlerName, data and, when an answer is
 * wanted, callbackId) or the answer to one (responseId = the call's callbackId, responseData).
 */
public class BridgeMessage {

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() { return callbackId; }
    public void setCallbackId(String callbackId) { this.callbackId = callbackId; }
    public String getResponseId() { return responseId; }
    public void setResponseId(String responseId) { this.responseId = responseId; }
    public String getResponseData() { return responseData; }
    public void setResponseData(String responseData) { this.responseData = responseData; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getHandlerName() { return handlerName; }
    public void setHandlerName(String handlerName) { this.handlerName = handlerName; }

    /** The message as JSON; a single quote is written as \u0027, so the text fits in a '...' JS literal. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().replace("'", "\\u0027");
    }

    /** The messages of the page's queue (a JSON array); data given as an object stays its JSON text. */
    public static List<BridgeMessage> parseList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<BridgeMessage> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            BridgeMessage m = new BridgeMessage();
            m.callbackId = text(item, "callbackId");
            m.responseId = text(item, "responseId");
            m.responseData = text(item, "responseData");
            m.data = text(item, "data");
            m.handlerName = text(item, "handlerName");
            list.add(m);
        }
        return list;
    }

    private static String text(JSONObject item, String key) {
        return item.isNull(key) ? null : item.opt(key).toString();
    }
}

package bridge;

/**
 * Receives the data of one answer over the JS bridge: the page's response to a native call, or
 * the native response to a page's call.
 */
public interface JsCallback {
    /**
     * data is the answer's text and may be empty, as DefaultHandler sends it.
     */
    void onCallBack(String data);
}

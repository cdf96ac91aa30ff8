package bridge;

/**
 * Takes the page's messages that name no handler and answers them with no data, so the page's
 * response callback still runs.
 */
public class DefaultHandler implements JsHandler {
    @Override
    public void handle(String data, JsCallback function) {
        if (function != null) {
            // Empty text rather than null, so the page's callback still gets a string.
            function.onCallBack("");
        }
    }
}

package bridge;

/**
 * Handles a message the page sends to native; {@code function} carries the response back.
 */
public interface JsHandler {
    /**
     * function is null when the page wants no answer, so handlers must check it.
     */
    void handle(String data, JsCallback function);
}

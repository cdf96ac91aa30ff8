package callback;

/** Something the user did, such as closing an overlay with its main button. */
public interface ActionCallback {
    /**
     * Takes no arguments: the caller knows which action it registered for.
     */
    void onAction();
}

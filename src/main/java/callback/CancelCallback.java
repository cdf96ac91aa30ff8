package callback;

/**
 * Told when the user backs out of something; there is no result.
 */
public interface CancelCallback {
    void onCancel();
}

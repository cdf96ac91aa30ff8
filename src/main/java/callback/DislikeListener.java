package callback;

/** The reason a user picked to dismiss an ad, or that the choice was cancelled. */
public interface DislikeListener {
    /**
     * position is the picked reason's place in the list, and value is its text.
     */
    void onSelected(int position, String value);

    void onCancel();
}

package util;

/**
 * A dialog button's action.
 */
public interface ActionListener {
    /**
     * Runs when its button is pressed.
     */
    void onAction();
}

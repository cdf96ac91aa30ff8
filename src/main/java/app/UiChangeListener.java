package app;

/** Told when an AppItem's state, and so its view, changes. */
public interface UiChangeListener {
    /**
     * Carries no data; the listener reads the AppItem again to redraw.
     */
    void onChange();
}

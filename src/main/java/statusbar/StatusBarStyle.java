package statusbar;

/** A page's status bar look: the colour resource of the bar. */
public interface StatusBarStyle {
    /**
     * A colour resource id, not a colour value.
     */
    int statusBarColor();
}

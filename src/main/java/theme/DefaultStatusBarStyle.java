package theme;

import statusbar.StatusBarStyle;

/** The plain status bar: white, as StatusBar sets it up. */
public class DefaultStatusBarStyle implements StatusBarStyle {
    @Override
    public int statusBarColor() {
        // The platform's white resource, matching the Color.WHITE that StatusBar.setup uses.
        return android.R.color.white;
    }
}

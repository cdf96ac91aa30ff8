package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

/**
 * The status bar of a page's window: a white bar, with dark icons and text when asked.
 */
public class StatusBar {

    private final Window window;
    private boolean darkFont;

    private StatusBar(Window window) {
        this.window = window;
    }

    public static StatusBar from(Activity activity) {
        // A null activity gives a bar without a window, and all its calls do nothing.
        return new StatusBar(activity == null ? null : activity.getWindow());
    }

    public static StatusBar from(Fragment fragment) {
        return from(fragment.getActivity());
    }

    public static void apply(Activity activity) {
        // apply leaves darkFont false, so its commit clears the light-status-bar bit.
        from(activity).setup().commit();
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        from(activity).setDarkFont(dark).commit();
    }

    public StatusBar setup() {
        if (window != null) {
            // setStatusBarColor takes effect only with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
        return this;
    }

    public StatusBar setDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public void commit() {
        // Light status-bar icons exist only from API 23 (M); below that the icons stay as they
        // are.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        // The other system-UI flags are kept; only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers shared by the app: visibility, sizes in dp and sp, lookups and the soft keyboard.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    private static void setVisibility(int visibility, View... views) {
        // Null arrays and null entries are skipped, so callers may pass views that are absent.
        if (views == null) return;
        for (View view : views) if (view != null) view.setVisibility(visibility);
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void showViews(View... views) {
        show(views);
    }

    public static void makeVisible(View view) {
        show(view);
    }

    public static void hide(View... views) {
        // GONE, not INVISIBLE: hidden views take no space in the layout.
        setVisibility(View.GONE, views);
    }

    public static void hideViews(View... views) {
        hide(views);
    }

    public static void gone(View view) {
        hide(view);
    }

    /** Shakes the view sideways, to draw the eye to it. */
    public static void shake(View view) {
        if (view == null) return;
        // CycleInterpolator(3) swings between -6 and +6 dp three times within the 500 ms, about
        // 167 ms per swing.
        TranslateAnimation animation = new TranslateAnimation(0, dp(6), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(animation);
    }

    public static int dp(int dp) {
        // Uses the system display metrics and rounds: 10 dp at density 2.75 is round(27.5) = 28
        // px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dp2px(int dp) {
        return dp(dp);
    }

    public static float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** Pixels to dp with the given resources' density. */
    public static int toDp(Resources resources, int px) {
        // Rounded to the nearest dp: 100 px at density 3 gives 33.
        return Math.round(px / resources.getDisplayMetrics().density);
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Margins in dp; the view must sit in a layout with margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Other layout params have no margins, so the call does nothing for them.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        // Setting the params again is what makes the view request a new layout.
        view.setLayoutParams(params);
    }

    public static void clearViews(ViewGroup group) {
        if (group != null) group.removeAllViews();
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View root, int id) {
        return root == null ? null : (V) root.findViewById(id);
    }

    /** @return true when the keyboard was open and is now hidden. */
    public static boolean hideSoftInput(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from.
        if (activity == null || activity.getCurrentFocus() == null) return false;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager != null && manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}

package util;

import android.text.TextUtils;

/**
 * Text checks shared by the app.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Equal texts, two nulls included. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        // Compares contents, not types.
        return TextUtils.equals(a, b);
    }

    /** A page title worth showing: not empty and not the page's address. */
    public static boolean checkTitle(String title) {
        // Any title starting with "http" is rejected as an address; a title such as "Home" is
        // kept.
        return isNotEmpty(title) && !title.startsWith("http");
    }
}

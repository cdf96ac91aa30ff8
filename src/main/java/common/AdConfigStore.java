package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad networks' switches and app ids (IS_OPEN_GDT, APPID_TT, ...) kept on the device; a missing
 * switch is on and a missing app id leaves the app's own one.
 */
public final class AdConfigStore {
    /**
     * This is null until init runs; the readers then answer with their defaults.
     */
    private static SharedPreferences preferences;

    private AdConfigStore() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }

    /** Writes to the store (the double-reward overlay keeps its skip count here). */
    public static SharedPreferences.Editor edit() {
        // Unlike the readers, this needs init to have run first.
        return preferences.edit();
    }

    public static String getString(String key, String defValue) {
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    /**
     * A missing key, or no store yet, reads as 0.
     */
    public static int getInt(String key) {
        return preferences == null ? 0 : preferences.getInt(key, 0);
    }

    /**
     * This is the same editor as edit().
     */
    public static SharedPreferences.Editor editor() {
        return edit();
    }
}

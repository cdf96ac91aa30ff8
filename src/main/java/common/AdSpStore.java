package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad layer's state: flags and counters kept on the device, and objects handed from an ad to
 * the screen that shows it (kept in memory only). The load counter starts at 0.
 */
public final class AdSpStore {
    private static final AdSpStore INSTANCE = new AdSpStore();
    /**
     * These objects are held only in memory and are lost when the process ends.
     */
    private final Map<String, Object> objects = new HashMap<>();

    private AdSpStore() {
    }

    public static AdSpStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        // This is opened on each use; Android keeps one instance per file name.
        return BaseApp.instance().getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        objects.put(key, value);
    }

    public Object get(String key) {
        // A key held in memory wins over one kept on the device.
        if (objects.containsKey(key)) {
            return objects.get(key);
        }
        Object stored = preferences().getAll().get(key);
        // The load counter reads 0 when it was never stored; other missing keys read null.
        return stored == null && "adLoadLayer".equals(key) ? 0 : stored;
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}

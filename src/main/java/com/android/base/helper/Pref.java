package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;
import com.google.gson.Gson;

/**
 * The app's key-value store: plain strings, and whole objects kept as JSON under their own key.
 */
public final class Pref {

    private static final Gson GSON = new Gson();

    private Pref() {
    }

    private static SharedPreferences preferences() {
        // Every value lives in the "pref" file, private to this app. It is looked up through
        // BaseApp on each call.
        return BaseApp.instance().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static SharedPreferences.Editor editor() {
        return preferences().edit();
    }

    public static Rememberable remember(Rememberable object) {
        // apply writes to disk later, but the in-memory value changes at once, so an immediate
        // recall sees it.
        editor().putString(object.rememberKey(), GSON.toJson(object)).apply();
        return object;
    }

    /** Reads back what remember stored for this class; objects use their class name as key. */
    public static <T> T recall(Class<T> cls) {
        String json = getString(cls.getName());
        // With no stored entry this gives null. remember stores under rememberKey, so the two meet
        // only when that key is the class name.
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public static void forget(Rememberable object) {
        editor().remove(object.rememberKey()).apply();
    }

    public interface Rememberable {
        String rememberKey();
    }
}

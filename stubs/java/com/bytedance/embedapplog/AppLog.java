package com.bytedance.embedapplog;

/**
 * Stand-in for ByteDance's app-analytics SDK (embedapplog), which no registry serves: it keeps the
 * user id that events would be reported under, and reports nothing.
 */
public final class AppLog {

    private static String userUniqueId;

    private AppLog() {
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }
}

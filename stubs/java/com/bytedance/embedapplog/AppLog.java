// Stand-in for ByteDance's AppLog analytics SDK, an analytics service with no registry artifact:
// only the member the app calls. It keeps the user id it is given and sends nothing.
package com.bytedance.embedapplog;

public final class AppLog {
    public static String userUniqueId;

    private AppLog() {
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }
}

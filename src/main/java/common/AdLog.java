package common;

import android.util.Log;

/** The ad layer's debug log, on while the SDK runs in debug or against a test host. */
public final class AdLog {
    /**
     * It is off by default; nothing is logged until this is set to true.
     */
    public static boolean enabled;

    private AdLog() {
    }

    public static void log(String message) {
        if (enabled) {
            // valueOf turns a null message into "null".
            Log.d("AdSdk", String.valueOf(message));
        }
    }

    public static void d(String message) {
        log(message);
    }
}

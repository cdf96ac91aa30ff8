/*
 * Helpers that parse a long from JSON and gate ttpatch handling on a remote flag.
 */
package app.patch;

import org.json.JSONObject;

import r7.RemoteConfig;

public class PatchUtils {
    public static long getLongFromJson(JSONObject json, String key) {
        if (json == null) return 0;
        String val = json.optString(key);
        long ret = 0;
        try {
            // Missing or non-numeric values fail parsing, so the method returns 0.
            ret = Long.valueOf(val);
        } catch (NumberFormatException ex) {
            //ignore
        }
        return ret;
    }

    public static boolean isTtPatchAllowed(RemoteConfig remoteConfig, String mime) {
        // A missing flag counts as enabled, since it defaults to 1.
        if (remoteConfig != null && remoteConfig.getInt("apk_update_handler_enable", 1) == 1) {
            return "application/ttpatch".equals(mime);
        }
        return false;
    }

}

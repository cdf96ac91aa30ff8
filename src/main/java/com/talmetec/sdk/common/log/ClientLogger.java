/*
 * Static log helpers with two switches. clientLog writes under one shared tag only after init has
 * enabled it from the SDK configuration. i, d and e follow the compile-time constant isPrintLog
 * instead, and forceClientLog ignores both switches.
 */
package com.talmetec.sdk.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.talmetec.sdk.client.SdkConfiguration;

import java.util.Locale;

public class ClientLogger {

    public static final boolean isPrintLog = false;
    public static final String ALL_LOG_CLIENT_TAG = "AdSdkClient";
    /**
     * Stays false until init receives a non-null configuration; a null configuration leaves the
     * current value as it is.
     */
    public static boolean isLogPrint = false;

    public static void init(SdkConfiguration configuration) {
        if (null != configuration) {
            isLogPrint = configuration.getPrintLog();
        }
    }

    public static void forceClientLog(String info) {
        Log.i(ALL_LOG_CLIENT_TAG, info);
    }

    public static void clientLog(String info) {
        // Passes the text as the argument to "%s" so that percent signs in it are not read as
        // format specifiers.
        clientLog(null, "%s", info);
    }

    public static void clientLog(String tag, String format, Object... args) {
        if (isLogPrint) {
            try {
                // A bad format or an argument mismatch is caught below, so a logging call does not
                // throw to its caller.
                if (!TextUtils.isEmpty(tag)) {
                    Log.i(ALL_LOG_CLIENT_TAG, tag + ": " + String.format(Locale.US, format, args));
                } else {
                    Log.i(ALL_LOG_CLIENT_TAG, String.format(Locale.US, format, args));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void i(String tag, String info) {
        if (isPrintLog) {
            Log.i(tag, info);
        }
    }

    public static void d(String tag, String info) {
        if (isPrintLog) {
            Log.d(tag, info);
        }
    }

    public static void e(String tag, String info) {
        if (isPrintLog) {
            Log.e(tag, info);
        }
    }
}

package com.talmetec.sdk.common.net;

import com.talmetec.sdk.common.log.ClientLogger;

/**
 * Network messages go to the client's info log, under the caller's tag.
 */
public class NetLogger {

    public static void log(String tag, String message) {
        ClientLogger.i(tag, message);
    }
}

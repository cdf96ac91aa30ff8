/*
 * Starts the ad SDK once per process by logging the local plugin version and passing the context,
 * and optionally a configuration, to the plugin that AdPluginLoader returns. Both overloads share
 * the called flag, so whichever runs first wins and later calls do nothing. A failed attempt
 * clears the flag and rethrows, so the caller sees the error and can try again.
 */
package com.talmetec.sdk.client;

import android.content.Context;

import com.talmetec.sdk.client.plugin.AdPluginLoader;
import com.talmetec.sdk.common.log.ClientLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdClientInit {

    public static final String TAG = "AdClientInit";

    public static final String localPluginVersion = "1.0.3";
    /**
     * The flag is set by compareAndSet before the plugin call, so callers that arrive while the
     * first init is still running skip it rather than waiting.
     */
    public static AtomicBoolean called = new AtomicBoolean(false);


    public static void init(Context context) {
        ClientLogger.forceClientLog("init = {localPlgVersion: " + localPluginVersion
                + " , plgMode：true}");
        if (called.compareAndSet(false, true)) {
            try {
                AdPluginLoader.getInstance(context).getAdPlugin().init(context);
            } catch (Throwable e) {
                // 初始化失败时允许再次初始化
                called.set(false);
                throw e;
            }
        }
    }

    public static void init(Context context, SdkConfiguration configuration) {
        ClientLogger.forceClientLog("init2 = {localPlgVersion: " + localPluginVersion
                + " , plgMode：true}");
        if (called.compareAndSet(false, true)) {
            try {
                AdPluginLoader.getInstance(context, configuration).getAdPlugin().init(context, configuration);
            } catch (Throwable e) {
                // 初始化失败时允许再次初始化
                called.set(false);
                throw e;
            }
        }
    }

}

/*
 * Receives broadcasts on behalf of a plugin. It reads the target class name from an intent extra,
 * loads that class through the plugin's dex class loader and, when it implements
 * BroadcastReceiverInterface, passes the context, this receiver and the intent to a fresh
 * instance.
 */
package com.talmetec.sdk.client.plugin.interfaces.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talmetec.sdk.client.plugin.AdPluginLoader;
import com.talmetec.sdk.common.log.ClientLogger;

/**
 * <p>容器-BroadcastReceiver</p>
 */
public class AdPluginBroadcastReceiver extends BroadcastReceiver {

    public final static String TAG = "APBRADRCEIVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        String className = intent.getStringExtra("com.sdk.extra.PLUGIN_RECEIVER_CLASS_NAME");
        AdPluginLoader pluginLoader = AdPluginLoader.getInstance(context);
        // If no class loader is ready, the broadcast is dropped and only this log line records it.
        boolean isReady = pluginLoader.hasClassLoader();
        ClientLogger.i(TAG, "plugin className = " + className + " , isReady = " + isReady);
        if (isReady) {
            try {
                Class clzz = pluginLoader.getDexClassLoader().loadClass(className);
                if (BroadcastReceiverInterface.class.isAssignableFrom(clzz)) {
                    ((BroadcastReceiverInterface) clzz.newInstance()).onReceive(context, this, intent);
                    ClientLogger.i(TAG, "onReceive execute success");
                } else {
                    ClientLogger.i(TAG, "onReceive class is not a BroadcastReceiverInterface = " + className);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ClientLogger.i(TAG, "onReceive exception = " + e.getMessage());
            }
        }
    }

}

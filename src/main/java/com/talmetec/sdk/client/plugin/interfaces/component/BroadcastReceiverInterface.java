package com.talmetec.sdk.client.plugin.interfaces.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A plugin receiver that AdPluginBroadcastReceiver hosts.
 */
public interface BroadcastReceiverInterface {

    /**
     * hostReceiver is the receiver that hosts this one.
     */
    void onReceive(Context context, BroadcastReceiver hostReceiver, Intent intent);
}

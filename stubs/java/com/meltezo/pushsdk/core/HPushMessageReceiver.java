// Stand-in for the vendor push SDK (not rebuilt here): the receiver the app extends and registers
// in its manifest. The push service delivers a pass-through message as a broadcast with action
// ACTION_MESSAGE and the payload in the extra "data"; other broadcasts reach onReceiveCustom.
package com.meltezo.pushsdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meltezo.pushsdk.action.MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onReceivePassThroughMessage(context, new PushMessage(intent.getStringExtra("data")));
        } else {
            onReceiveCustom(context, intent);
        }
    }

    public void onNotificationMessageArrived(Context context, PushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, PushMessage message) {
    }

    public void onReceiveClientId(Context context, String clientId, int source) {
    }

    public void onReceiveCustom(Context context, Intent intent) {
    }

    public void onReceiveError(Context context, String errmsg) {
    }

    public void onReceivePassThroughMessage(Context context, PushMessage message) {
    }

    public void onReceivepushAction(Context context, String action) {
    }

    public void onRegisterSuccess(Context context, String pushName, int source) {
    }
}

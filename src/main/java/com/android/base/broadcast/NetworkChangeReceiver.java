/*
 * Broadcast receiver that, on each delivery, refreshes NetworkState from the context and then
 * notifies every listener in the shared static list; listeners are added to that list directly and
 * removed through unregisterListener.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import network.NetworkState;

/**
 * 网络状态变化广播接收器，再不需要使用后需要反注册
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static List<NetworkListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkState.update(context);
        // Loops over a copy so a listener may unregister itself during its callback without
        // breaking the loop; null entries are removed from the shared list instead of being
        // called.
        for (NetworkListener listener : new ArrayList<>(listeners)) {
            if (listener == null) unregisterListener(listener);
            else listener.onNetworkChanged();
        }
    }

    public interface NetworkListener {

        void onNetworkChanged();

    }

    public static boolean unregisterListener(NetworkListener listener) {
        return listeners.remove(listener);
    }

}

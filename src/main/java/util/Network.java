package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online now.
 */
public final class Network {

    private final ConnectivityManager manager;

    private Network(Context context) {
        // A null context gives a Network that always reports offline.
        manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static Network with(Context context) {
        return new Network(context);
    }

    public boolean isConnected() {
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isAvailable() {
        // The same check as isConnected; a connected network may still lack internet access.
        return isConnected();
    }
}

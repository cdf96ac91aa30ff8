package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current connection, refreshed by NetworkChangeReceiver before it tells its
 * listeners.
 */
public class NetworkState {

    /**
     * False until the first update; it holds the last refresh, not the live state.
     */
    public static boolean connected;

    public static void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }
}

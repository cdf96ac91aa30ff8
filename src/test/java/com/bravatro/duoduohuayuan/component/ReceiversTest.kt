package com.bravatro.duoduohuayuan.component

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.android.base.broadcast.NetworkChangeReceiver
import com.bravatro.duoduohuayuan.component.broadcast.ReceiverHomeWatcher
import network.NetworkState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The receivers that the app registers when it starts. */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Broadcasts are delivered on the main looper, so it is drained before anything is asserted.
     */
    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeKeyReachesTheListeners() {
        val pressed = mutableListOf<String>()
        ReceiverHomeWatcher.listeners.add(object : ReceiverHomeWatcher.OnHomeKeyListener {
            override fun onHomePressed() { pressed.add("home") }
        })
        // Only the "homekey" reason counts; the "recentapps" broadcast must not reach the
        // listener.
        send(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        send(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        assertEquals(listOf("home"), pressed)
        // The listener list is static and shared with other tests, so it is emptied here.
        ReceiverHomeWatcher.listeners.clear()
    }

    @Test
    fun networkChangeUpdatesTheStateThenReachesEveryListener() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network means disconnected. The state starts true so the test shows it flips.
        shadowOf(manager).setActiveNetworkInfo(null)
        NetworkState.connected = true
        val seen = mutableListOf<Boolean>()
        // A null entry is added alongside two real ones. The receiver drops it, which takes the
        // size from 3 to 2.
        NetworkChangeReceiver.listeners.add(null)
        repeat(2) { NetworkChangeReceiver.listeners.add { seen.add(NetworkState.connected) } }
        send(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Both listeners see false, so the state is updated before any listener runs.
        assertEquals(listOf(false, false), seen)
        assertEquals(2, NetworkChangeReceiver.listeners.size)
        NetworkChangeReceiver.listeners.clear()
    }
}

package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities and tells the listener when the app comes to the foreground (the
 * first one starts, which it is given) or goes to the background (the last one stops).
 */
class AppLifecycleCallbacks(private val listener: Listener) : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        // Only the change from 0 to 1 started activities counts as coming to the foreground.
        if (started++ == 0) listener.onForeground(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Reaching 0 means no activity of the app is started.
        if (--started == 0) listener.onBackground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    interface Listener {
        fun onForeground()

        /** The app came to the foreground with this activity. */
        fun onForeground(activity: Activity) = onForeground()
        fun onBackground()
    }
}

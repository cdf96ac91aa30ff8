package testsupport

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, 10 s at most; server replies come from another thread. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // Each round idles the main looper, then sleeps 5 ms so replies from other threads can arrive.
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The condition is checked once more after the deadline, so one that became true at the very
    // end still passes.
    assertTrue("timed out", condition())
}

package deeplink

import android.os.CountDownTimer

object TimerHelper {

    /** Stops the timer, if there is one; its onFinish then does not run. */
    @JvmStatic
    fun cancel(timer: CountDownTimer?) {
        // A null timer is skipped, so callers need no check.
        timer?.cancel()
    }
}

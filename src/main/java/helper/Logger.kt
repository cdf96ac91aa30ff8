package helper

import android.util.Log

object Logger {
    private const val TAG = "app"

    @JvmStatic
    fun log(tag: String, msg: String?) {
        // Log.d refuses a null message, so null is logged as empty.
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun d(msg: String?) = log(TAG, msg)

    /** The parts joined by spaces, as one debug line. */
    @JvmStatic
    fun log(vararg parts: Any?) = log(TAG, parts.joinToString(" "))

    @JvmStatic
    fun e(vararg parts: Any?) {
        Log.e(TAG, parts.joinToString(" "))
    }
}

package app.common

import java.io.Closeable
import java.io.IOException

object IoUtil {
    /** Closes quietly; null is allowed. */
    fun close(closeable: Closeable?) {
        // Only IOException is caught; other exceptions from close still propagate.
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

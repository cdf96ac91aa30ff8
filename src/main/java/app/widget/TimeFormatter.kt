package app.widget

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats times with a SimpleDateFormat pattern in the device's time zone.
 */
object TimeFormatter {

    /** The current time, such as "08:00" for "HH:mm". */
    @JvmStatic
    fun format(pattern: String): String? = format(System.currentTimeMillis(), pattern)

    /** The time in milliseconds since 1970; null when the pattern is not valid. */
    @JvmStatic
    fun format(time: Long, pattern: String): String? = try {
        // Locale.CHINA fixes the digits and names. The zone stays the device's, which
        // SimpleDateFormat uses by default.
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
    } catch (e: IllegalArgumentException) {
        null
    }
}

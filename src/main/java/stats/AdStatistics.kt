package stats

import android.content.Context
import com.android.base.application.BaseApp
import java.time.LocalDate

/** How many rewarded videos the user has been paid for today; the count starts again each day. */
class AdStatistics private constructor() {

    private val preferences get() = BaseApp.instance().getSharedPreferences("ad_statistics", Context.MODE_PRIVATE)

    /**
     * The date in the key starts a new zero count each day.
     */
    private fun todayKey() = "video_count_" + LocalDate.now()

    fun todayCount(): Int = preferences.getInt(todayKey(), 0)

    fun increaseCount() {
        val key = todayKey()
        // clear() drops earlier days' keys, so the file only ever holds today's count.
        preferences.edit().clear().putInt(key, preferences.getInt(key, 0) + 1).apply()
    }

    companion object {
        @JvmStatic
        val instance: AdStatistics by lazy { AdStatistics() }
    }
}

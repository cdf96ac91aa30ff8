package crash

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 * Starts crash reporting for the given Bugly app id.
 */
object BuglyInitializer {
    @JvmStatic
    fun init(context: Context, appId: String) {
        CrashReport.initCrashReport(context.applicationContext, appId, false)
    }
}

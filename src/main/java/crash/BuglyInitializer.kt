package crash

import android.content.Context
import com.bravatro.duoduohuayuan.R
import com.tencent.bugly.crashreport.CrashReport

/**
 * Starts crash reporting for the given Bugly app id, sending reports to the crash_report_url setting.
 */
object BuglyInitializer {
    @JvmStatic
    fun init(context: Context, appId: String) {
        // This is set before initCrashReport, so the first reports already go to this server.
        CrashReport.setServerUrl(context.getString(R.string.crash_report_url))
        // false turns Bugly's debug mode off.
        CrashReport.initCrashReport(context.applicationContext, appId, false)
    }
}

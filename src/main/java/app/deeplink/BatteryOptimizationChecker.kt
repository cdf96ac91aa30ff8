/*
 * Reports whether the app is exempt from battery optimizations by asking PowerManager about this
 * package on Android 6.0 (API 23) and later; on older versions the check is skipped and the result
 * is false.
 */
package app.deeplink

import android.content.Context
import android.os.PowerManager

object BatteryOptimizationChecker {

    /**
     * 判断 App 是否已经关闭了电池优化.
     *
     * @return 已关闭时为 true, android 版本号小于 6.0 时为 false
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        var isIgnoring = false
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager == null || powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                isIgnoring = true
            }
        }
        return isIgnoring
    }
}

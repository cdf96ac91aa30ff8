package app.util

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.android.base.application.BaseApp
import com.bravatro.duoduohuayuan.application.App

/**
 * What the share flow asks of the device: the installed share targets and the app's own images.
 */
object AppUtil {

    /** Before a share for this user: the app's notification channel is there for what the flow posts. */
    fun prepare(@Suppress("UNUSED_PARAMETER") userId: String?) {
        (BaseApp.instance() as? App)?.ensureNotificationChannel()
    }

    /** An image from the app's assets, or null when there is none under that name. */
    fun loadBitmap(assetName: String): Bitmap? {
        return try {
            // use closes the asset stream even when decoding fails. A missing asset throws and
            // gives null, and an undecodable one also comes back as null.
            BaseApp.instance().assets.open(assetName).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isInstalled(pkgName: String): Boolean {
        return try {
            // getPackageInfo throws for a missing package instead of returning null; the catch is
            // the "not installed" answer.
            BaseApp.instance().packageManager.getPackageInfo(pkgName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isWechatInstalled() = isInstalled("com.tencent.mm")

    fun isQqInstalled() = isInstalled("com.tencent.mobileqq")
}

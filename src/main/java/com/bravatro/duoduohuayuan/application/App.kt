/*
 * App is the Android application for this package, built on BaseApp. attachBaseContext stores the
 * process-wide instance, and onAppCreate then sets up the SDKs and loads the saved User into the
 * companion's user field. It also registers lifecycle callbacks that flip appState between
 * foreground and background, and broadcast receivers. The companion object holds the shared user,
 * instance and creation time, along with the static accessors that callers use. It also holds
 * lazily built default images that read resources through instance, so they may only be touched
 * after attachBaseContext has run.
 */
package com.bravatro.duoduohuayuan.application

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.broadcast.NetworkChangeReceiver
import com.android.base.helper.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bun.miitmdid.core.JLibrary
import com.bravatro.duoduohuayuan.component.broadcast.ReceiverHomeWatcher
import com.bravatro.duoduohuayuan.controller.ad.SplashHotActivity
import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.BezierRadarHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import net.Urls
import app.deeplink.DeepLinkManager
import admanager.AdSdkManager
import crash.BuglyInitializer
import helper.ConfigStore
import helper.Logger
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import lifecycle.AppLifecycleCallbacks
import oaid.OaidHelper
import pkg.PkgModifyManager
import util.StringUtil

class App : BaseApp() {

    /**
     * 1 means foreground and 0 means background. Starting at 1 means the first foreground callback
     * does not launch the hot-start splash.
     */
    var appState: Int? = 1

    override fun onAppCreate() {
        // A failure in either of these inits is only printed, so startup goes on without them.
        try {
            JLibrary.InitEntry(BaseApp.instance())
            OaidHelper.helper.initialize(BaseApp.instance())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        PkgModifyManager.abt.get()

        // User.load falls back to a new empty User, so user is non-null right after this line,
        // even with nothing stored.
        App.user = User.load()
        AdSdkManager.initAdSdk()

        ensureNotificationChannel()

        // Errors that no subscriber handles go to RxErrorHandler and are logged, instead of
        // reaching RxJava's default handling.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)

        // The LOW category makes Glide's memory caches smaller than normal.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)
        val options = SAConfigOptions(Urls.sensorsUrl())
        options.enableLog(false)
        SensorsDataAPI.sharedInstance(this, options)
        System.currentTimeMillis()

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(object : AppLifecycleCallbacks.Listener {
            override fun onForeground() {
                appState = 1
            }

            // Back from the background, the app shows the hot-start splash ad over the screen.
            override fun onForeground(activity: Activity) {
                // appState must be tested before onForeground() sets it to 1; in the reverse order
                // the splash would never show.
                if (appState == 0) SplashHotActivity.start(activity)
                onForeground()
            }

            override fun onBackground() {
                appState = 0
            }
        }))
        // BuglyInitializer gets the instance that attachBaseContext has already set.
        initBugly()

        // The home key, network changes and the battery state reach their receivers while the app runs.
        registerReceiver(ReceiverHomeWatcher(), IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerReceiver(BatteryReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun attachBaseContext(base: Context?) {
        // This runs before onCreate, so instance is set before onAppCreate and before anything in
        // the companion reads it.
        super.attachBaseContext(base)
        instance = this
    }

    override fun buglyAppId(): String {
        return PkgModifyManager.instance().buglyAppId()
    }

    override fun initApiEnv() {
        // A stored apiEnv overrides the default; a missing or empty one selects "production". Urls
        // and DeepLinkManager always get the same value.
        val apiEnv = Pref.getString("apiEnv")
        if (StringUtil.isEmpty(apiEnv)) {
            Urls.setEnv("production")
            DeepLinkManager.instance.setEnv("production")
        } else {
            Urls.setEnv(apiEnv)
            DeepLinkManager.instance.setEnv(apiEnv)
        }
    }

    /**
     * This only drops the reference; unlike the companion's clearUser, it leaves stored
     * preferences alone.
     */
    override fun clearUser() {
        App.user = null
    }

    override fun getApplicationId(): String {
        return "com.bravatro.duoduohuayuan"
    }

    override fun isDebug(): Boolean {
        return false
    }

    fun initBugly() {
        BuglyInitializer.init(instance, this.buglyAppId())
    }

    fun ensureNotificationChannel() {
        // Channels exist only from Android O (API 26); on older versions nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val ncId = "dragon_notifycation"
            var nc =
                notificationManager.getNotificationChannel(ncId)
            // An existing channel is reused, so repeated calls create it only once. The id also
            // serves as the user-visible name.
            if (nc == null) {
                nc = NotificationChannel(
                    ncId,
                    ncId,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(nc)
            }
        }
    }

    companion object {

        @JvmField
        var user: User? = null

        /**
         * Reading this before attachBaseContext throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /**
         * This records when the App class was first loaded, not when onAppCreate ran.
         */
        var createTime = System.currentTimeMillis()

        init {
            // The defaults are registered once per process, when App's class is first loaded, so
            // every SmartRefreshLayout made later picks them up.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator)
        }

        /**
         * The bitmap is decoded on the first getDefaultBitmap call and then reused for the life of
         * the process.
         */
        private val defaultBitmapLazy = lazy(DefaultBitmapFactory)

        private val backgroundDrawableLazy = lazy(BackgroundDrawableFactory)

        fun getDefaultBitmap() = defaultBitmapLazy.value

        fun getUser(): User? = user

        fun isWxBound(): Boolean {
            // The result depends only on wxCode, so a loaded but logged-out user (wxCode cleared)
            // counts as unbound.
            return !StringUtil.isEmpty(getCurrentUser()?.wxCode)
        }

        fun isRestricted(): Boolean {
            // A null user gives false, but an empty User defaults isRestricted to true, so a
            // freshly loaded, never-logged-in user counts as restricted.
            val user = getCurrentUser()
            return user != null && user.isRestricted
        }

        fun logout() {
            // User.logout clears the fields and the stored record, but App.user keeps pointing at
            // that same, now empty, object.
            getCurrentUser()?.logout()
            Pref.editor().remove("lbs_dayOfYear").apply()
            Pref.editor().remove("upload_apps_dayOfYear").apply()
            ConfigStore.getInstance().clear()
        }

        fun getCurrentUser(): User? = user

        fun currentUser(): User? = user

        fun getUserId(): String? = user?.userId

        fun userIdText(): String? = user?.userId

        /** No WeChat account is bound: the user is this device's anonymous account. */
        fun isAnonymous(): Boolean = StringUtil.isEmpty(user?.wxCode)

        /** The running application, with its foreground state. */
        fun getAppInfo(): App = instance

        /** The current user, under the call forms its callers use. */
        fun user(): User? = user

        /** A guest: a user who has not logged in with WeChat. */
        fun isVisitor(): Boolean = isAnonymous()

        /** The user's invite code is the user id (as User.showInviteCode shows it). */
        fun getInviteCode(): String? = getUserId()

        /** Ends the session: the user and the per-day keys are cleared (logout). */
        fun clearUser() = logout()

        fun isAnonymity(): Boolean = isAnonymous()

        /** Whether the server placed the user's location in its restricted area. */
        fun isInArea(): Boolean = isRestricted()

        private object RxErrorHandler : Consumer<Throwable> {
            override fun accept(t: Throwable?) {
                // A null throwable is logged under the fixed text "subscriber error".
                Logger.log("RxJava-ErrorHandler", if (t != null) t.message else "subscriber error")
            }
        }

        private object DefaultRefreshHeaderCreator :
            com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {
            override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
                // The header takes colorPrimary as its primary color and white as its accent
                // before the BezierRadarHeader is built.
                layout?.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
                return BezierRadarHeader(context)
            }
        }

        private object DefaultRefreshFooterCreator :
            com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {
            override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
                // The footer gets the same colors as the header, then a BallPulseFooter is
                // returned.
                layout?.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
                return BallPulseFooter(context)
            }
        }

        private object DefaultBitmapFactory : () -> Bitmap {
            override fun invoke(): Bitmap {
                val opt = BitmapFactory.Options()
                // inSampleSize 2 halves each dimension; for example, a 1080×1920 image decodes to
                // 540×960, a quarter of the memory.
                opt.inSampleSize = 2
                return BitmapFactory.decodeResource(
                    instance.resources,
                    R.mipmap.bg_default,
                    opt
                )
            }
        }

        private object BackgroundDrawableFactory : () -> BitmapDrawable {
            override fun invoke(): BitmapDrawable {
                // The drawable wraps the shared default bitmap, so both lazies hold one Bitmap
                // object.
                return BitmapDrawable(instance.resources,
                    getDefaultBitmap()
                )
            }
        }
    }
}

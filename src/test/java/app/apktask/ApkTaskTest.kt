package app.apktask

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.game.fragment.Screens.idleUntil
import com.bravatro.duoduohuayuan.game.fragment.Screens.newUser
import com.bravatro.duoduohuayuan.game.fragment.Screens.tap
import com.meltezo.adsdkgroup.R
import com.meltezo.adsdkgroup.activity.ApkTaskActivity
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData
import com.meltezo.adsdkgroup.service.AppActivateService
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The app-download task: from the task page through download, install and try to its reward. */
@RunWith(RobolectricTestRunner::class)
class ApkTaskTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The system installs the app (with its launcher screen) and tells of it. */
    private fun install(pkg: String, action: String = Intent.ACTION_PACKAGE_ADDED) {
        // A launcher activity is registered so the task's app can be opened after it installs.
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Package broadcasts carry the package name as a "package:" URI in their data.
        app.sendBroadcast(Intent(action, Uri.parse("package:$pkg")))
        // Idling delivers the broadcast to its receivers before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun installTaskIsDownloadedInstalledTriedAndCreditedOnce() {
        newUser()
        // The key is kept to read this user's reward count from the server afterwards.
        val key = App.user!!.accessKey!!
        val page = Robolectric.buildActivity(ApkTaskActivity::class.java).setup().get()
        val list = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        idleUntil("task list") { list.childCount == 1 }
        tap(list.getChildAt(0))
        idleUntil("downloaded task") { ShadowDialog.getLatestDialog() is ApkTaskDialog }
        val task = AdDownLoadTaskData.getInstance().tasks[0]
        assertEquals("stand-in app package", File(task.path).readText())

        val dialog = ShadowDialog.getLatestDialog() as ApkTaskDialog
        tap(dialog.findViewById<View>(R.id.tv_button_apk_task)!!)
        val installer = shadowOf(app).nextStartedActivity
        // The install step hands the file to the system installer by its package-archive MIME
        // type.
        assertEquals("application/vnd.android.package-archive", installer.type)

        // Another app's install is not the task's.
        install("com.example.other")
        // An install of another package starts no timer.
        assertNull(shadowOf(app).nextStartedService)
        // The task's app: it is opened and its try timed, once; a second broadcast does nothing.
        install("com.example.task")
        assertEquals("com.example.task", shadowOf(app).nextStartedActivity.component!!.packageName)
        val timer = shadowOf(app).nextStartedService
        assertEquals(AppActivateService::class.java.name, timer.component!!.className)
        // A replace broadcast for the same package starts neither the app nor a second timer, so
        // the task reacts only once.
        install("com.example.task", Intent.ACTION_PACKAGE_REPLACED)
        assertNull(shadowOf(app).nextStartedService)
        assertNull(shadowOf(app).nextStartedActivity)

        // The system runs the timer; the user tries the app for 10 s and comes back.
        Robolectric.buildService(AppActivateService::class.java, timer).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The dialog regaining focus stands for the user coming back, and this triggers the reward
        // check.
        dialog.onWindowFocusChanged(true)
        idleUntil("reward") { ShadowToast.getTextOfLatestToast() == "恭喜获得300金币" }
        // Credited exactly once for this package.
        assertEquals(1, GameServer.counts(key)["adsdk/downloadTask/reward com.example.task"])
        idleUntil("the finished task gone from the page") { list.childCount == 0 }
    }

    @Test
    fun taskDialogClosedShownAndClosedAgainClosesQuietly() {
        newUser()
        val page = Robolectric.buildActivity(ApkTaskActivity::class.java).setup().get()
        val list = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        idleUntil("task list") { list.childCount == 1 }
        tap(list.getChildAt(0))
        idleUntil("downloaded task") { ShadowDialog.getLatestDialog() is ApkTaskDialog }
        val dialog = ShadowDialog.getLatestDialog() as ApkTaskDialog
        // Dismiss, show, dismiss: the repeated dismiss must not throw, and the dialog ends up
        // hidden.
        dialog.dismiss()
        dialog.show()
        dialog.dismiss()
        assertFalse(dialog.isShowing)
    }
}

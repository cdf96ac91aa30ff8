import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravatro.duoduohuayuan.game.activity.LoginActivity
import com.bravatro.duoduohuayuan.wxapi.WXEntryActivity
import gameserver.GameServer
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import wxapp.WeChatApp

/**
 * Starts the app the way Android does: Robolectric creates the Application from the manifest,
 * then the launcher activity, with the game server's stand-in running, and follows each screen the
 * app opens (a new user: login, WeChat sign-in answered by its stand-in, the game screen); prints
 * the texts on each screen and writes target/start-N-Screen.png; on the game screen it plays the
 * game's JS calls getSign and listDeviceInfo and prints their answers.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        /** The server stand-in runs before the app starts, which asks it for the ad plugin and the install tasks. */
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    private var step = 0

    @Test
    @Suppress("UNCHECKED_CAST")
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}")
        // Without a launcher activity in the manifest, the test ends with no screens.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(cls, launch).setup().get()
        println("Launcher ${activity.javaClass.name}")
        // Runs what the launcher posted to the main looper before its screen is captured.
        ShadowLooper.idleMainLooper()
        show(activity)
        // Then each screen the app opens: a new user signs in with WeChat, whose stand-in answers.
        while (activity !is AppActivity) {
            if (activity is LoginActivity) signInWithWeChat(app, activity)
            // If no activity starts within the wait, the walk stops and the game calls are
            // skipped.
            val next = awaitStarted(app) ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            println("Opened ${activity.javaClass.name}")
            show(activity)
        }
        if (activity is AppActivity) playGameCalls()
        app.getSystemService(NotificationManager::class.java)!!.activeNotifications.forEach { println("Notification ${it.id} (${it.notification.channelId})") }
    }

    /** The game's first native calls, as its JS makes them through the engine (jsb.reflection). */
    private fun playGameCalls() {
        for (function in listOf("getSign", "listDeviceInfo")) {
            val answer = Cocos2dxJavascriptJavaBridge.callStaticMethod(
                "org/cocos2dx/javascript/bridge/NativeCallCocosBridge", "callNativeImmediately", function, "{}")
            println("Game JS $function: $answer")
        }
    }

    /** Ticks the agreement and taps the WeChat button; the WeChat stand-in answers the request. */
    private fun signInWithWeChat(app: Application, login: LoginActivity) {
        // WeChat counts as installed only once the package manager knows its package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = WeChatApp.PACKAGE })
        login.binding!!.agreementCheckBox.isChecked = true
        login.binding!!.closeImage.performClick()
        // Takes the intent the button click started, so the next one read is the answer.
        println("WeChat login: the WeChat stand-in answers with a code: ${WeChatApp.answer(app, shadowOf(app).nextStartedActivity)}")
        // The answer intent is delivered to WXEntryActivity, as WeChat would deliver it.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** Runs the main looper (server replies arrive there) until the app starts an activity. */
    private fun awaitStarted(app: Application): Intent? {
        // Ten seconds of wall time: each round idles the looper for 100 ms, then sleeps 5 ms so
        // replies from other threads can post.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(5)
        }
        return null
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // A view that has not been laid out has size 0, which createBitmap refuses, hence the 1 px
        // floor.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // step numbers the files in the order the screens were shown, from 1.
        val file = File("target/start-${++step}-${activity.javaClass.simpleName}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden or gone view is skipped along with all its children.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and edit fields are TextViews too, so their texts are listed. Blank ones are
        // dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

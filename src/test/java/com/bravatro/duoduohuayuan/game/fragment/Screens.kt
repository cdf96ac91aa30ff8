package com.bravatro.duoduohuayuan.game.fragment

import android.os.Looper
import android.view.View
import app.observer.BaseObserver
import androidx.core.content.FileProvider
import app.remote.UserRepository
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.application.User
import com.mivono.base.ui.BaseFragment
import io.reactivex.Observable
import neterror.ApiError
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the screen tests share: the game screen, waiting for the server stand-in, users, taps. */
object Screens {

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds
     * (replies arrive there from the IO thread; animations and delays run on that clock).
     */
    fun idleUntil(what: String = "condition", seconds: Int = 10, condition: () -> Boolean) {
        // The looper clock advances 5 ms for each 5 ms of real sleep, so delayed posts fall due as
        // real time passes.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        }
        // The final check reports the latest toast, which often shows why a wait failed.
        assertTrue("$what (last toast: ${ShadowToast.getTextOfLatestToast()})", condition())
    }

    fun <T : Any> Observable<T>.await(): T {
        var value: T? = null
        var error: ApiError? = null
        subscribe(object : BaseObserver<T>() {
            override fun onSuccess(t: T) {
                value = t
            }

            override fun onFailure(error0: ApiError?) {
                error = error0
            }
        })
        idleUntil("reply") { value != null || error != null }
        // On failure the ApiError is thrown; if neither value nor error arrives, idleUntil fails
        // first.
        return value ?: throw error!!
    }

    /** A new user on the server, made the app's user; logged in with WeChat unless a guest. */
    fun newUser(guest: Boolean = false): String {
        val key = UserRepository.register().await().accessKey
        // A guest has a null WeChat code, so isWxBound() is false for it.
        App.user = User().withAccessKey(key).withWxCode(if (guest) null else "wx-$key")
        return App.getUserId()!!
    }

    /** The game screen with the page opened on it, as the game's bridge opens pages. */
    fun <F : BaseFragment<*>> openOnGameScreen(page: F): Pair<AppActivity, F> {
        val activity = gameScreen()
        activity.open(page)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to page
    }

    /** The game screen with the page that the game's call (through the engine's bridge) opens on it. */
    @Suppress("UNCHECKED_CAST")
    fun <F : BaseFragment<*>> openFromGame(function: String): Pair<AppActivity, F> {
        val activity = gameScreen()
        Cocos2dxJavascriptJavaBridge.callStaticMethod(
            "org/cocos2dx/javascript/bridge/NativeCallCocosBridge", "callNative", function, "{}", function)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast is unchecked; a page of the wrong type fails only where the caller uses it.
        return activity to activity.navigator!!.topNavigator as F
    }

    private fun gameScreen(): AppActivity {
        // FileProvider keeps the folders of the first app it served, and each test's app has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    /** A tap, after the pause that the pages' fast-click guard asks between taps. */
    fun tap(view: View) {
        Thread.sleep(650)
        // performClick() returns false when the view has no click listener.
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }
}

package com.bravatro.duoduohuayuan.game.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import adstandin.StandInAd
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.application.User
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import com.bravatro.duoduohuayuan.wxapi.WXEntryActivity
import gameserver.GameServer
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsHolder
import wxapp.WeChatApp
import java.time.Duration

/** The start: the launcher's routing and the WeChat login through the WeChat stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The launcher shows its cold-start splash ad; skipping it lets the launcher go on. */
    private fun launch(): Intent {
        GameServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Nothing is started while the splash ad shows.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // await gives null on timeout, so the !! fails the test if the skip button never appears.
        await { splash.binding!!.vgContent.findViewWithTag<View>(StandInAd.SKIP_TAG) }!!.performClick()
        return shadowOf(app).nextStartedActivity
    }

    /** What the game's JS is sent through the engine stand-in. */
    private val js = mutableListOf<String>().also { sent -> Cocos2dxJavascriptJavaBridge.setScriptPlayer { sent.add(it) } }

    /** Runs the main looper (replies arrive there from the IO thread) until the condition holds. */
    private fun <T> await(value: () -> T?): T? {
        // It gives up after 10 s of real time and returns null.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(5)
        }
        return null
    }

    @Test
    fun launcherSendsANewUserToLoginAndAStoredUserToTheGame() {
        // A user without a key goes to login; a saved key goes straight to the game.
        App.user = User()
        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
        App.user = User().withAccessKey("key_42").apply { save() }
        assertEquals(AppActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun weChatCodeLogsTheUserInAndOpensTheGame() {
        GameServer.start()
        // WeChat is shown as installed, so login goes through its app rather than failing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = WeChatApp.PACKAGE })
        App.user = User()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val binding = login.get().binding!!

        binding.closeImage.performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity) // the agreement is not checked yet
        binding.agreementCheckBox.isChecked = true
        Thread.sleep(700) // a second tap within 600 ms is dropped
        binding.closeImage.performClick()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(WeChatApp.PACKAGE, request.component!!.packageName)
        assertTrue(WeChatApp.answer(app, request))
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // The login reply arrives from the IO thread, so this waits on the looper.
        assertEquals(AppActivity::class.java.name, await { shadowOf(app).nextStartedActivity }?.component?.className)
        val stored = Pref.recall(User::class.java)
        assertNotNull(stored.accessKey)
        // The stored user and the in-memory user must agree.
        assertEquals(stored.userId, App.getUserId())
        assertFalse(App.isAnonymity())
        // the user info says the WeChat user is no longer restricted: the game reloads its tabs
        assertNotNull(await { js.find { it.startsWith("cc.game.emit(\"gameReload\"") } })
        login.destroy()
    }

    @Test
    fun privacyPageOpensOverTheFormWithItsContentForAUserWithoutAKey() {
        GameServer.start()
        App.user = User()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().findViewById<View>(R.id.privacyText)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The privacy page is pushed on top of the login form's own navigator.
        val page = login.get().navigator!!.topNavigator as BrowserManor
        // The page's URL is actually fetched, so it must be served with its content.
        assertTrue(java.net.URL(page.initialUrl).readText().contains("<h3>隐私协议</h3>"))
        login.destroy()
    }

    @Test
    fun reLoginWithoutAKeyRegistersANewUserAndShowsTheHomeTab() {
        GameServer.start()
        App.user = User()
        // The re-login flag travels in a Bundle under "keyOfBundle", not as a plain extra.
        val intent = Intent(app, LoginActivity::class.java).putExtra("keyOfBundle", Bundle().apply { putBoolean(LoginActivity.RE_LOGIN, true) })
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        assertNotNull(await { App.user?.accessKey })
        assertTrue(PrefsHolder.isLogin)
        // Exactly one script is sent: the switch to the home tab.
        assertEquals(listOf("cc.game.emit(\"switchTab\", \"home\")"), js)
        login.destroy()
    }

    @Test
    fun reLoginAskedOfTheRunningScreenRegistersANewUser() {
        GameServer.start()
        App.user = User()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // This covers the same request arriving through onNewIntent on an activity already
        // running.
        login.newIntent(Intent(app, LoginActivity::class.java).putExtra("keyOfBundle", Bundle().apply { putBoolean(LoginActivity.RE_LOGIN, true) }))
        assertNotNull(await { App.user?.accessKey })
        login.destroy()
    }
}

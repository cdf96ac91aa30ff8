package com.bravatro.duoduohuayuan.game.fragment

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.base.helper.Pref
import com.android.base.view.Overlay
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.game.activity.LoginActivity
import com.bravatro.duoduohuayuan.game.fragment.Screens.idleUntil
import com.bravatro.duoduohuayuan.game.fragment.Screens.newUser
import com.bravatro.duoduohuayuan.game.fragment.Screens.openFromGame
import com.bravatro.duoduohuayuan.game.fragment.Screens.tap
import gameserver.GameServer
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile page ("我的") opened on the game screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheAccountCopiesTheInviteCodeAndClearsTheCache() {
        val id = newUser()
        val (_, page) = openFromGame<HomeProfile>("navigateProfile")
        val binding = page.binding!!
        // The nick is "用户" followed by the id, and the invite code is the id itself.
        idleUntil("account") { binding.tvNickName.text.toString() == "用户$id" }
        assertEquals("邀请码: $id", binding.taskText.text.toString())
        assertEquals("官方qq群：100000", binding.tvQQGroup.text.toString())
        // The page's native ad (Pangle's stand-in) is drawn, its button showing.
        idleUntil("native ad") { binding.adContainerBinding.adContainer.findViewById<View>(R.id.tv_label)?.visibility == View.VISIBLE }
        tap(binding.rankText)
        assertEquals(id, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("已复制我的邀请码", ShadowToast.getTextOfLatestToast())
        // A stray file in the cache dir shows that clearing really deletes files.
        val cached = java.io.File(app.cacheDir, "old.tmp").apply { writeText("x") }
        tap(binding.secondIconImage)
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        // The deletion is not done by the time the toast shows, so this waits for it.
        idleUntil("cache cleared") { !cached.exists() }
    }

    @Test
    fun theUnregisterPageCopiesTheQQNumberOnceTheScreenIsRecreated() {
        newUser()
        val screen = Robolectric.buildActivity(AppActivity::class.java).setup()
        // The screen's controller is kept (not openFromGame) so the activity can be recreated.
        Cocos2dxJavascriptJavaBridge.callStaticMethod(
            "org/cocos2dx/javascript/bridge/NativeCallCocosBridge", "callNative", "navigateProfile", "{}", "navigateProfile")
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.get().navigator!!.topNavigator as HomeProfile
        idleUntil("account") { page.binding!!.tvQQGroup.text.toString() == "官方qq群：100000" }
        tap(page.binding!!.root.findViewById<View>(R.id.unregisterText)!!)
        // Recreation restores the unregister page from saved state; its button must still work
        // afterwards.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = screen.get().supportFragmentManager.fragments.filterIsInstance<FragmentUnregistered>().single()
        tap(restored.binding!!.actionButton)
        assertEquals("100000", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun fillCodeBindsAndTheEntryHides() {
        val master = newUser()
        newUser()
        val (activity, page) = openFromGame<HomeProfile>("navigateProfile")
        // The entry shows only for a user without a master.
        idleUntil("fill-code entry") { page.binding!!.tvFillCode.visibility == View.VISIBLE }
        tap(page.binding!!.tvFillCode)
        val fill = activity.navigator!!.topNavigator as FillCodeFragment
        fill.binding!!.codeInput.setText(master)
        tap(fill.binding!!.submit)
        idleUntil("bound") { ShadowToast.getTextOfLatestToast() == "绑定成功！" }
        // Going back to the profile, after a successful bind, hides the entry.
        activity.onBackPressed()
        idleUntil("entry hidden") { page.binding!!.tvFillCode.visibility == View.GONE }
    }

    @Test
    fun versionCheckShowsTheUpgradeOverlayOnlyForANewerVersion() {
        newUser()
        val (activity, page) = openFromGame<HomeProfile>("navigateProfile")
        // The same version shows the "latest" toast; only a newer one opens the overlay.
        GameServer.release("1.0.0", false)
        tap(page.binding!!.thirdIconImage)
        idleUntil("latest") { ShadowToast.getTextOfLatestToast() == "已经是最新版本！" }
        GameServer.release("1.2.0", false)
        try {
            tap(page.binding!!.thirdIconImage)
            idleUntil("overlay") { activity.supportFragmentManager.fragments.any { it is Overlay } }
            val overlay = activity.supportFragmentManager.fragments.filterIsInstance<Overlay>().single().view!!
            val button = overlay.findViewById<TextView>(R.id.upgrade_download)!!
            assertEquals("发现新版本 v1.2.0", overlay.findViewById<TextView>(R.id.upgrade_version)!!.text.toString())
            tap(button)
            // The download is given 30 s instead of the default 10.
            idleUntil("downloaded", 30) { button.text.toString() == "下载完成" }
            val install = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
        } finally {
            // The server is shared by the whole class, so the release is reset even if the test
            // fails.
            GameServer.release("1.0.0", false)
        }
    }

    @Test
    fun logoutAfterConfirmClearsTheUserAndOpensLogin() {
        newUser()
        // A stored value that logout must clear.
        Pref.editor().putString("lbs_dayOfYear", "100").commit()
        val (activity, page) = openFromGame<HomeProfile>("navigateProfile")
        tap(page.view!!.findViewById(R.id.loginBtn)!!)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(App.getUserId())
        assertNull(Pref.getString("lbs_dayOfYear"))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBundleExtra("keyOfBundle")!!.getBoolean("re_login"))
    }
}

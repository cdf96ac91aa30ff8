package com.bravatro.duoduohuayuan.game.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import app.deeplink.ShareHelper
import app.remote.MoneyApi
import callback.Callback
import com.bravatro.duoduohuayuan.remote.model.ShareInfo
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.game.fragment.Screens.await
import com.bravatro.duoduohuayuan.game.fragment.Screens.idleUntil
import com.bravatro.duoduohuayuan.game.fragment.Screens.newUser
import com.bravatro.duoduohuayuan.game.fragment.Screens.openOnGameScreen
import com.bravatro.duoduohuayuan.game.fragment.Screens.tap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.scwang.smart.refresh.layout.constant.RefreshState
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.imageio.ImageIO

/** The invite pages against the server stand-in: friends, fill code and the share poster. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    /** Registers count new users, each bound to the master; the last one stays the app's user. */
    private fun bindNewUsersTo(master: String, count: Int) = repeat(count) {
        // Each new user replaces App.user; the last one stays the app's user.
        newUser()
        MoneyApi.bindMaster(master).await()
    }

    @Test
    fun friendsListPagesByTenAndStopsAtTheEnd() {
        val master = newUser()
        val masterUser = App.user
        // 23 friends make two full pages of ten and one of three.
        bindNewUsersTo(master, 23)
        App.user = masterUser
        val (activity, friends) = openOnGameScreen(FragmentFriends.newInstance())
        val first = friends.childFragmentManager.fragments.filterIsInstance<FragmentFriendFirst>().single()
        val list = first.binding!!.rvItems
        val refresh = first.binding!!.contentRefreshLayout
        idleUntil("first page") { list.adapter?.itemCount == 10 }
        for (expected in listOf(20, 23)) {
            // autoLoadMore() returns true only when a load actually starts.
            assertTrue(refresh.autoLoadMore())
            idleUntil("$expected friends") { list.adapter?.itemCount == expected }
            // The next load-more is issued only after the previous one has finished.
            idleUntil("load-more finished") { refresh.state == RefreshState.None }
        }
        // A fourth load finds nothing and shows the last-page toast, leaving the count at 23.
        assertTrue(refresh.autoLoadMore())
        idleUntil("no more data") { ShadowToast.getTextOfLatestToast() == "已经是最后一页了" }
        assertEquals(23, list.adapter?.itemCount)
        // Back closes the friends page with its tabs
        activity.onBackPressed()
        idleUntil("friends closed") { !friends.isAdded && !first.isAdded }
    }

    @Test
    fun aFailedLoadMoreOfEitherFriendsListIsAskedForAgain() {
        val master = newUser()
        val masterUser = App.user
        // The last of the 11 apprentices gets 11 friends of its own. That gives the master 11
        // direct and 11 second-level friends, one past a page in each list.
        bindNewUsersTo(master, 11)
        val apprentice = App.getUserId()!!
        bindNewUsersTo(apprentice, 11)
        App.user = masterUser
        val (_, friends) = openOnGameScreen(FragmentFriends.newInstance())
        val pages = friends.childFragmentManager.fragments
        val first = pages.filterIsInstance<FragmentFriendFirst>().single().binding!!
        val second = pages.filterIsInstance<FragmentFriendSecond>().single().binding!!
        for (page in listOf(first, second)) {
            // The tab is switched so the list under test is the visible one.
            friends.binding!!.viewPager.currentItem = if (page == first) 0 else 1
            idleUntil("first page") { page.rvItems.adapter?.itemCount == 10 }
            // With the server stopped, the load-more fails. Once it is back, the same page must be
            // fetched again, bringing the count to 11.
            GameServer.stop()
            assertTrue(page.contentRefreshLayout.autoLoadMore())
            idleUntil("load-more failed") { page.contentRefreshLayout.state == RefreshState.None }
            GameServer.start()
            assertTrue(page.contentRefreshLayout.autoLoadMore())
            idleUntil("the failed page") { page.rvItems.adapter?.itemCount == 11 }
        }
    }

    @Test
    fun fillCodeRefusesAnEmptyCodeAndBindsAGivenOne() {
        val master = newUser()
        newUser()
        var bound = false
        val (_, page) = openOnGameScreen(FillCodeFragment.newInstance { bound = true })
        // With nothing typed, submit only shows a toast.
        tap(page.binding!!.submit)
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        page.binding!!.codeInput.setText(master)
        tap(page.binding!!.submit)
        idleUntil("bound") { bound }
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast())
        // The master's nick is "用户" followed by the id, so stripping the prefix gives back the
        // code.
        assertEquals(master, MoneyApi.fetchProfitData().await().masterNick!!.removePrefix("用户"))
    }

    @Test
    fun sharePosterCarriesTheQrOfTheShareLinkAndGoesToWeChat() {
        val user = newUser()
        val app = RuntimeEnvironment.getApplication()
        // WeChat is shown as installed, so the poster goes to its image-share activity.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val (activity, _) = openOnGameScreen(FragmentRuler.newInstance())
        ShareHelper.fetchShareUrl(activity, "wechat")
        idleUntil("share intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", intent.component!!.className)
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.bravatro.duoduohuayuan.wxapi.AppFileProvider", uri.authority)
        assertTrue(uri.path!!.endsWith("sharePic/share_0.png"))
        // The QR code is decoded from the saved poster; both inviter and userId must be the
        // sharing user.
        val poster = ImageIO.read(File(app.externalCacheDir, "sharePic/share_0.png"))
        val pixels = poster.getRGB(0, 0, poster.width, poster.height, null, 0, poster.width)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(poster.width, poster.height, pixels)))).text
        assertTrue(text, text.contains("inviter=$user") && text.contains("userId=$user"))
    }

    @Test
    fun posterOfAUserWithoutAPhotoIsDrawn() {
        newUser()
        val (activity, _) = openOnGameScreen(FragmentRuler.newInstance())
        var poster: Bitmap? = null
        // The info has no avatar, and the poster must still be drawn.
        val info = ShareInfo().apply { userId = "7"; shareH5 = "http://localhost/h5/invite.html" }
        ShareHelper.loadAvatarThenShare(activity, info, "wechat", Callback { poster = it })
        idleUntil("poster") { poster != null }
    }
}

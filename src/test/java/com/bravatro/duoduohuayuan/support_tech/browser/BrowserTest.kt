package com.bravatro.duoduohuayuan.support_tech.browser

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import adstandin.StandInAd
import app.ad.video.RewardVideoAd
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.remote.model.VmConf
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.deeplink.DeepLinkHandler
import app.remote.TaskRepository
import app.remote.UserRepository
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.application.User
import com.bravatro.duoduohuayuan.controller.task.BrowserReadTask
import androidx.viewbinding.ViewBinding
import com.bravatro.duoduohuayuan.databinding.BridgeBrowserBinding
import com.bravatro.duoduohuayuan.databinding.BrowserNoBarLeadAppBinding
import com.bravatro.duoduohuayuan.game.fragment.FragmentInviteMoney
import com.bravatro.duoduohuayuan.game.fragment.HomeProfile
import com.bravatro.duoduohuayuan.game.overlay.OverlayFillAddress
import com.mivono.base.ui.BaseFragment
import com.mivono.base.ui.ControllerHost
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.controller.settings.AboutDec
import com.bravatro.duoduohuayuan.news.NewsDetail
import org.robolectric.RuntimeEnvironment
import gameserver.GameServer
import io.reactivex.Observable
import net.Urls
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.waitFor

/**
 * The browsers with their JS bridge, in the game screen. Robolectric's WebView runs no JavaScript,
 * so the page's side is played at the protocol level, through the X5 WebView's own client adapter:
 * the yy:// URLs that WebViewJavascriptBridge.js navigates to, and the javascript: URLs that
 * native loads (read back as the page's script would).
 */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        val key = await(UserRepository.register()).accessKey
        // The nickname and photo are what the page's getUserInfo later reads back as name and
        // avatar.
        App.user = User().withAccessKey(key).withNickName("小花").withPhotoUrl("http://localhost/a.png")
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Any> await(call: Observable<T>): T {
        var value: T? = null
        call.subscribe { value = it }
        waitFor { value != null }
        return value!!
    }

    private fun open(page: BaseFragment<*>): BaseFragment<*> = page.also { activity.open(it); idle() }

    private fun top() = activity.navigator?.topNavigator

    private fun BaseFragment<*>.web(): BridgeWebView = when (val b = binding<ViewBinding>()) {
        is BrowserNoBarLeadAppBinding -> b.webView
        else -> (b as BridgeBrowserBinding).webView
    }

    /** The system WebView inside the X5 one, and the client X5 gave it. */
    private fun BridgeWebView.system() = getChildAt(0) as WebView

    private fun BridgeWebView.lastUrl(): String? = shadowOf(system()).lastLoadedUrl

    /**
     * onPageFinished is when native injects the bridge script, as a javascript: URL that defines
     * window.WebViewJavascriptBridge.
     */
    private fun BridgeWebView.pageFinished() = shadowOf(system()).webViewClient.onPageFinished(system(), lastUrl())

    /** The page navigates, as its script or a link would. */
    private fun BridgeWebView.navigate(url: String): Boolean =
        shadowOf(system()).webViewClient.shouldOverrideUrlLoading(system(), object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    /** The message native last handed to the page's _handleMessageFromNative('...'). */
    private fun BridgeWebView.messageToPage(): JSONObject {
        val js = lastUrl()!!
        val prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
        assertTrue(js, js.startsWith(prefix))
        // The argument of _handleMessageFromNative is a quoted JS string. JSONTokener reads it as
        // a string, unescaping it, and its content is then parsed as the message object.
        return JSONObject(JSONTokener(js.removePrefix(prefix)).nextValue() as String)
    }

    /** The page sends its queue (handler, data, callback id) the way the bridge script does. */
    private fun BridgeWebView.pageCalls(data: String, callbackId: String) {
        assertTrue(navigate("yy://__QUEUE_MESSAGE__/"))
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", lastUrl())
        val queue = JSONArray().put(JSONObject().put("handlerName", "NEH5CallNative").put("data", data).put("callbackId", callbackId))
        assertTrue(navigate("yy://return/_fetchQueue/" + Uri.encode(queue.toString())))
        idle()
    }

    @Test
    fun mallPageAsksForTheUserAndGetsItsJsonBack() {
        // The game's withdraw button: navigateWithdraw through the engine's bridge opens the mall.
        Cocos2dxJavascriptJavaBridge.callStaticMethod(
            "org/cocos2dx/javascript/bridge/NativeCallCocosBridge", "callNative", "navigateWithdraw", "{}", "withdraw")
        idle()
        val web = (top() as BrowserNoActionBar).web()
        assertTrue(web.lastUrl(), web.lastUrl()!!.startsWith(Urls.baseUrl() + "mall.html?"))
        // The withdraw route opens the mall without its guide, so the URL ends in isGuide=false.
        assertTrue(web.lastUrl(), web.lastUrl()!!.endsWith("isGuide=false"))
        web.pageFinished()
        assertTrue(web.lastUrl()!!.contains("window.WebViewJavascriptBridge = {"))

        web.pageCalls("""{"func":"getUserInfo","params":{}}""", "cb_1_7")
        val answer = web.messageToPage()
        // The answer carries the page's own callbackId as responseId, which is how the page
        // matches it to its call.
        assertEquals("cb_1_7", answer.getString("responseId"))
        val user = JSONObject(answer.getString("responseData"))
        assertEquals("小花", user.getString("name"))
        assertEquals("http://localhost/a.png", user.getString("avatar"))
    }

    @Test
    fun backOnTheGamePageGoesToThePageOnceItsBridgeIsThere() {
        val page = open(BrowserNoActionBar.newInstance(Urls.baseUrl() + "fragment_game.html"))
        val web = page.web()
        activity.onBackPressed()
        // Before the page has finished, no bridge exists. Back must load no script then, and must
        // not close the page.
        assertFalse(web.lastUrl()!!.startsWith("javascript:"))
        web.pageFinished()
        // Once the bridge is there, back goes to the page as an NENativeCallH5 onBackPressed call.
        // The page stays on top and the activity keeps running.
        val message = web.messageToPage()
        assertEquals("NENativeCallH5", message.getString("handlerName"))
        assertEquals("onBackPressed", JSONObject(message.getString("data")).getString("func"))
        activity.onBackPressed()
        assertEquals("onBackPressed", JSONObject(web.messageToPage().getString("data")).getString("func"))
        assertSame(page, top())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun readTaskSubmitsAfterItsCountdownAndNotOnceLeft() {
        // The target URL is encoded so its own "&" does not split the link's parameters. time=3 is
        // the countdown in seconds, and the taskId is appended per run.
        val link = "ne://read_task?url=" + Uri.encode(Urls.baseUrl() + "record.html?a=1&b=2") +
            "&inner=1&time=3&jumpTimes=0&type=3_1&taskId="
        val host = open(BrowserNoActionBar.newInstance(Urls.baseUrl() + "mall.html"))

        assertTrue(DeepLinkHandler.instance.handleDeepLink(host, link + 41, false))
        idle()
        val task = top() as BrowserReadTask
        assertEquals(Urls.baseUrl() + "record.html?a=1&b=2", task.web().lastUrl())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 2 s the 3 s countdown has not run out. The answer here matches the one task 42 gets
        // after being left early, and differs from the one after the footer shows completion.
        assertEquals("1", await(TaskRepository.finishCommonTask(41, "3_1")).result)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val footer = task.binding<BridgeBrowserBinding>()!!.footerText
        waitFor { footer.text.toString() == "恭喜已完成任务!" }
        assertEquals("3", await(TaskRepository.finishCommonTask(41, "3_1")).result)
        activity.onBackPressed()
        idle()
        assertSame(host, top())

        assertTrue(DeepLinkHandler.instance.handleDeepLink(host, link + 42, false))
        idle()
        activity.onBackPressed()
        // The first back is taken by the read task itself, which stays on top; only the second
        // leaves it.
        assertTrue(top() is BrowserReadTask)
        activity.onBackPressed()
        idle()
        assertSame(host, top())
        // The clock is run well past the countdown, with a pause for off-thread work. This checks
        // that leaving the page stopped task 42 from submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Thread.sleep(300)
        idle()
        assertEquals("1", await(TaskRepository.finishCommonTask(42, "3_1")).result)
    }

    @Test
    fun pageCallsOpenTheirScreensAndAnswer() {
        val lead = open(BrowserNoBarLeadApp.factory.newInstance(Urls.baseUrl() + "profit.html"))
        fun BaseFragment<*>.call(func: String, params: JSONObject = JSONObject()): String? {
            val web = web()
            web.pageFinished()
            web.pageCalls(JSONObject().put("func", func).put("params", params).toString(), "cb_$func")
            idle()
            // Returns null when the call closed the page, or when native only asked for the queue
            // again and gave no answer.
            if (!isAdded || web.lastUrl()!!.endsWith("_fetchQueue();")) return null
            return web.messageToPage().takeIf { it.optString("responseId") == "cb_$func" }?.getString("responseData")
        }
        // The app's own package counts as installed; the made-up one does not.
        val apps = JSONArray().put(JSONObject().put("appName", "花园").put("pkgName", activity.packageName))
            .put(JSONObject().put("appName", "无").put("pkgName", "no.such.app"))
        val installed = JSONArray(lead.call("checkAppInstall", JSONObject().put("data", apps.toString())))
        assertTrue(installed.getJSONObject(0).getBoolean("install"))
        assertFalse(installed.getJSONObject(1).getBoolean("install"))
        // The app's start loaded the install tasks on offer: no task page has been opened.
        waitFor { lead.call("hasImproveInstall") == "true" }
        assertTrue(lead.call("getSign")!!.isNotEmpty())

        lead.call("goRecord")
        val record = top() as BrowserManor
        assertTrue(record.initialUrl.startsWith(Urls.baseUrl() + "record.html"))
        record.call("showProfile")
        assertTrue(top() is HomeProfile)
        record.call("showInviteProfit")
        assertTrue(top() is FragmentInviteMoney)
        record.call("open-web", JSONObject().put("url", Urls.baseUrl() + "exchange.html"))
        assertEquals(Urls.baseUrl() + "exchange.html", (top() as BrowserManor).initialUrl)
        record.call("goto_daoliu")
        assertTrue((top() as BrowserNoBarLeadApp).getUrl()!!.startsWith(Urls.apiLeadingApp()))

        val mall = open(BrowserNoActionBar.newInstance(Urls.baseUrl() + "mall.html"))
        mall.call("closeMall")
        idle()
        // closeMall removes the mall and uncovers the lead page beneath it.
        assertTrue(top() is BrowserNoBarLeadApp && top() !== mall)
    }

    @Test
    fun videoTaskFromAPagePaysThenAnswersAndReviewModeAnswersAtOnce() {
        RewardVideoAd.recordAdTime(0)
        val web = open(BrowserNoActionBar.newInstance(Urls.baseUrl() + "punchCard.html")).web()
        web.pageFinished()
        web.pageCalls("""{"func":"callVideoTask","params":{"taskId":"51","taskType":"2_1","origin":"1"}}""", "cb_video")
        val close = { activity.window.decorView.findViewWithTag<View>(StandInAd.CLOSE_TAG) }
        waitFor { close() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
        close()!!.performClick()
        // The page's answer is sent only after the video is closed and paid, so the test waits for
        // its callback id.
        waitFor { web.lastUrl()!!.contains("cb_video") }
        assertEquals("success", web.messageToPage().getString("responseData"))
        assertEquals("2", await(TaskRepository.finishAdVideoTask(51, "2_1")).result)

        // The read task whose url is "chuanshanjia" is a video task.
        RewardVideoAd.recordAdTime(0)
        val link = "ne://read_task?url=chuanshanjia&inner=1&time=1&taskId=61&jumpTimes=0&type=2_2"
        assertTrue(DeepLinkHandler.instance.handleDeepLink(top() as BaseFragment<*>, link, false))
        waitFor { close() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
        close()!!.performClick()
        // The reward is reported off the main thread. The pause and idle let it land before the
        // server is asked.
        Thread.sleep(300)
        idle()
        assertEquals("2", await(TaskRepository.finishAdVideoTask(61, "2_2")).result)

        // In auditing mode the video call answers success at once and no ad is shown. The finally
        // block clears the mode so later tests are not affected.
        Pref.remember(VmConf().apply { auditing = true })
        try {
            web.pageCalls("""{"func":"watchAdVideo","params":{"origin":"mall"}}""", "cb_review")
            assertEquals("success", web.messageToPage().getString("responseData"))
            assertEquals(null, close())
        } finally {
            Pref.forget(VmConf())
        }
    }

    @Test
    fun deepLinksOfEachKindReachTheirTargets() {
        val host = open(BrowserManor.newInstance(Urls.baseUrl() + "rank.html"))
        fun follow(link: String): Any? {
            assertTrue(link, DeepLinkHandler.instance.handleDeepLink(host, link, true))
            idle()
            return top()
        }
        fun page(link: String) = (follow(link) as BrowserManor).initialUrl

        // A link in a page goes through the browser's client.
        assertTrue(host.web().navigate("ne://go-mine"))
        idle()
        assertTrue(top() is HomeProfile)
        assertTrue(follow("ne://go-invite-profit") is FragmentInviteMoney)
        assertTrue(follow("ne://goto-address") is OverlayFillAddress)

        val pages = mapOf("ne://go-sign" to "punchCard.html", "ne://go-sale?guide=true" to "mall.html", "ne://go-withdraw" to "mall.html",
            "ne://go-exchange-record" to "exRecord.html", "ne://go-rank" to "rank.html")
        for ((link, name) in pages) {
            val url = page(link)
            assertTrue("$link: $url", url.startsWith(Urls.baseUrl() + name) && top() is BrowserNoActionBar)
        }
        assertTrue(page("ne://go-sale?guide=true").contains("isGuide=true"))
        val game = "http://localhost:8360/minigame/web-mobile/index.html"
        assertTrue(page("ne://go-catch-fish").startsWith(game) && page("ne://go-treasure-hunt").startsWith(game))
        val web = "http://localhost:8360/h5/record.html?a=1&b=x%3Dy"
        // The encoded target keeps its own query, including the escaped "=", intact through the
        // link.
        assertTrue(page("ne://open-web?url=" + Uri.encode(web)).startsWith(web))
        assertTrue(top() !is BrowserNoActionBar)
        assertTrue(page("ne://open-web-no-actionbar?url=" + Uri.encode(web)).startsWith(web) && top() is BrowserNoActionBar)

        val before = top()
        // These routes are accepted, but none of them puts a new screen on top.
        for (link in listOf("ne://invite-code", "ne://go-card", "ne://notification_task", "ne://setting-whitelist?taskId=3",
                "ne://check_app_task?taskId=4", "ne://reward_video", "ne://my-calculature", "ne://open60sTasks")) {
            assertSame(link, before, follow(link))
        }
        // An unknown route and a plain http URL are both left unhandled.
        assertFalse(DeepLinkHandler.instance.handleDeepLink(host, "ne://no-such-route", true))
        assertFalse(DeepLinkHandler.instance.handleDeepLink(host, Urls.baseUrl() + "mall.html", true))
    }

    @Test
    fun openWebWithoutItsUrlOpensTheSite() {
        val host = open(BrowserManor.newInstance(Urls.baseUrl() + "rank.html"))
        assertTrue(DeepLinkHandler.instance.handleDeepLink(host, "ne://open-web", true))
        idle()
        assertTrue((top() as BrowserManor).initialUrl.startsWith(Urls.baseUrl() + "?"))
    }

    @Test
    fun olderPagesLoadTheirUrlAndShowProgressAndTitle() {
        val url = Urls.baseUrl() + "record.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java)
            .putExtra(BrowserActivity.AD_URL, url).putExtra(BrowserActivity.KEY_TITLE, "记录")
        val browserActivity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(browserActivity.webView).lastLoadedUrl)
        assertEquals("记录", browserActivity.titleView!!.text.toString())
        shadowOf(browserActivity.webView).webChromeClient.onProgressChanged(browserActivity.webView, 40)
        assertEquals(40, browserActivity.progressBar!!.progress)

        val host = Robolectric.buildActivity(ControllerHost::class.java).setup().get()
        fun <P : com.android.base.controller.BaseFragment> show(page: P): P = page.also { host.controller.add(it, host.viewId()); idle() }
        val browser = show(Browser().apply { this.url = url })
        assertEquals(url, shadowOf(browser.webView).lastLoadedUrl)
        val x5 = show(BrowserX5.newInstance(url, "记录"))
        assertEquals(url, x5.view!!.findViewById<com.android.base.x5.X5WebView>(R.id.webView)!!.url)
        val news = show(NewsDetail.newInstance(url))
        assertEquals(url, news.view!!.findViewById<BridgeWebView>(R.id.webview)!!.url)
        val about = show(AboutDec())
        assertEquals("关于PPB", about.findView<TextView>(R.id.base_actionbar_title).text.toString())
    }

    @Test
    fun anAnswerNoCallWaitsForIsDropped() {
        val web = open(BrowserNoActionBar.newInstance(Urls.baseUrl() + "mall.html")).web()
        web.pageFinished()
        val before = web.lastUrl()
        assertTrue(web.navigate("yy://return/_fetchQueue/" + Uri.encode("""[{"responseId":"JAVA_CB_9_1","responseData":"x"}]""")))
        assertEquals(before, web.lastUrl())
    }

    @Test
    fun aDownloadNoAppCanOpenLeavesEachBrowserStanding() {
        // With checkActivities on, starting an intent that no activity resolves throws. Each
        // browser's download listener must survive that without finishing its screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        fun download(web: WebView) = shadowOf(web).downloadListener.onDownloadStart("nosuch://file.zip", "", "", "application/zip", 0)
        val url = Urls.baseUrl() + "record.html"
        val browserActivity = Robolectric.buildActivity(BrowserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java).putExtra(BrowserActivity.AD_URL, url)).setup().get()
        download(browserActivity.webView!!)
        download(open(BrowserManor.newInstance(url)).web().system())
        download(open(BrowserNoBarLeadApp.factory.newInstance(url)).web().system())
        val host = Robolectric.buildActivity(ControllerHost::class.java).setup().get()
        val browser = Browser().apply { this.url = url }.also { host.controller.add(it, host.viewId()); idle() }
        download(browser.webView!!)
        val x5 = BrowserX5.newInstance(url).also { host.controller.add(it, host.viewId()); idle() }
        download(x5.view!!.findViewById<com.android.base.x5.X5WebView>(R.id.webView)!!.getChildAt(0) as WebView)
        assertFalse(browserActivity.isFinishing)
    }
}

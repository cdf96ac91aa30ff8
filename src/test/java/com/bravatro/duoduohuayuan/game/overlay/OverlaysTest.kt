package com.bravatro.duoduohuayuan.game.overlay

import adstandin.StandInAd
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.ad.video.RewardVideoAd
import app.remote.UserRepository
import callback.Callback
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.application.User
import com.bravatro.duoduohuayuan.databinding.OverlayAccelerateBinding
import com.bravatro.duoduohuayuan.databinding.OverlayFaultBinding
import com.bravatro.duoduohuayuan.databinding.OverlayFillAddressBinding
import com.bravatro.duoduohuayuan.databinding.OverlayFlyBoxBinding
import com.bravatro.duoduohuayuan.databinding.OverlayRedRewardBinding
import com.bravatro.duoduohuayuan.databinding.OverlayRedVideoBinding
import com.bravatro.duoduohuayuan.databinding.OverlayRewardBinding
import com.bravatro.duoduohuayuan.databinding.OverlayRewardDoubleBinding
import com.bravatro.duoduohuayuan.game.model.ResultCall
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import gameserver.GameServer
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.config.ClickThrottle
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import net.Urls
import testsupport.waitFor

/**
 * Each overlay opened over the game screen the way its opener does (the Cocos bridge's
 * EventHandler, the goto-address deep link, or a screen for those nothing opens yet), its result
 * handed back through its callback. Video buttons play the rewarded-video stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OverlaysTest {

    /**
     * The server is started once for the whole class; every setUp registers a fresh user against
     * it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    /**
     * Both lists are filled from callbacks that may run off the test thread while waitFor polls
     * them, so a copy-on-write list is used.
     */
    private val scripts = CopyOnWriteArrayList<String>()
    private val results = CopyOnWriteArrayList<Any?>()
    private lateinit var activity: AppActivity
    private var key: String? = null

    @Before
    fun setUp() {
        // register answers asynchronously, so setUp waits for the key. A fresh key per test keeps
        // GameServer.counts(key) from seeing claims made by earlier tests.
        UserRepository.register().subscribe { key = it.accessKey }
        waitFor { key != null }
        App.user = User().withAccessKey(key)
        // Captures each script the bridge would hand the engine. tearDown clears the player so a
        // later test never appends to this list.
        Cocos2dxJavascriptJavaBridge.setScriptPlayer { scripts.add(it) }
        // The ad time is reset before each test so a video played in an earlier test does not
        // carry into this one's video buttons.
        RewardVideoAd.recordAdTime(0)
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = Cocos2dxJavascriptJavaBridge.setScriptPlayer(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> callback() = Callback<T> { results.add(it) }

    /** Opens the overlay as AppActivity.open does and checks it stands in the game screen's container. */
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewBinding> open(overlay: BaseFragment<B>): B {
        activity.open(overlay)
        idle()
        assertTrue(overlay.isResumed)
        // The overlay must stand in the game screen's container, not in a separate window or
        // dialog.
        assertEquals(R.id.fragment_container, (overlay.requireView().parent as View).id)
        return overlay.binding<B>()!!
    }

    private fun tap(view: View) {
        // Both click throttles are rewound, because two taps within one test would otherwise fall
        // inside the throttle window and the second would be swallowed.
        ClickThrottle.lastClickTimeMillis = -1
        ClickUtils.lastClickTime = -1
        view.performClick()
        idle()
    }

    /** Opens the overlay the way the game does: its call through the engine's bridge, answered on "answer". */
    @Suppress("UNCHECKED_CAST")
    private fun <O : BaseFragment<*>> fromGame(function: String, params: String): O {
        // The last argument names the event the result is emitted on; answered() builds the
        // matching cc.game.emit("answer", ...).
        Cocos2dxJavascriptJavaBridge.callStaticMethod(
            "org/cocos2dx/javascript/bridge/NativeCallCocosBridge", "callNative", function, params, "answer")
        idle()
        val overlay = activity.navigator!!.topNavigator as O
        assertTrue(overlay.isResumed)
        assertEquals(R.id.fragment_container, (overlay.requireView().parent as View).id)
        return overlay
    }

    private fun answered(value: String) = "cc.game.emit(\"answer\", $value)"

    /** Plays the stand-in video to its end and closes it, which pays the reward. */
    private fun watchVideo() {
        waitFor { activity.window.decorView.findViewWithTag<View>(StandInAd.CLOSE_TAG) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
        activity.window.decorView.findViewWithTag<View>(StandInAd.CLOSE_TAG).performClick()
    }

    private fun closed(overlay: BaseFragment<*>): Boolean {
        // Removal is posted to the main looper, so the looper is idled before isAdded is read.
        idle()
        return !overlay.isAdded
    }

    @Test
    fun accelerateAfterTheVideoSucceedsWithTypeTwoAndPaysTheGame() {
        // Cost 100 with 50 diamonds, so the video is needed.
        val overlay = fromGame<OverlayAccelerate>("all_flower_speed", """{"reduceTime":600,"remainVideoTime":3,"curDiamond":50,"costDiamond":100}""")
        val b = overlay.binding<OverlayAccelerateBinding>()!!
        // reduceTime is in seconds: 600 s is shown as 10 minutes.
        assertEquals("所有作物成熟速度加10分钟", b.tvDesc.text.toString())
        assertEquals("每晚0点重置视频次数（剩余3次）", b.tvLave.text.toString())
        assertEquals(View.GONE, b.tvConsume.visibility)
        tap(b.imageFirst)
        watchVideo()
        // Two scripts arrive, the answer and the videoReward event. Their order is not fixed, so
        // they are compared as a set.
        waitFor { scripts.size == 2 }
        assertEquals(setOf(answered("{\"result\":\"success\",\"type\":2}"), "cc.game.emit(\"videoReward\", 1)"), scripts.toSet())
        assertTrue(closed(overlay))
    }

    @Test
    fun faultRefusesTooFewDiamondsThenPaysOrGivesUp() {
        // fix_trouble: landId 3, firstTime false, cost 80.
        var overlay = OverlayFault(3, true, 80, 79, callback<ResultCall>())
        var b: OverlayFaultBinding = open(overlay)
        assertEquals("牡丹花遭遇了病虫害，杀虫后花继续生长", b.tvDesc.text.toString())
        assertEquals("-80", b.labelCost.text.toString())
        tap(b.imageFirst)
        assertEquals("钻石不足~", ShadowToast.getTextOfLatestToast())
        assertTrue(results.isEmpty())
        tap(b.imageFourth)
        assertEquals(listOf(ResultCall("fail", 1)), results)
        assertTrue(closed(overlay))

        results.clear()
        overlay = OverlayFault(3, true, 80, 80, callback<ResultCall>())
        b = open(overlay)
        tap(b.imageFirst)
        assertEquals(listOf(ResultCall("success", 1)), results)
        assertTrue(closed(overlay))
    }

    @Test
    fun flyBoxVideoReturnsZeroAndClosingReturnsOne() {
        val overlay = fromGame<OverlayFlyBox>("open_flying_box", "{}")
        tap(overlay.binding<OverlayFlyBoxBinding>()!!.icon1)
        watchVideo()
        // The video's reward reaches the game too, after the server's answer.
        waitFor { answered("\"success\"") in scripts && "cc.game.emit(\"videoReward\", 1)" in scripts }
        assertTrue(closed(overlay))

        scripts.clear()
        val other = fromGame<OverlayFlyBox>("open_flying_box", "{}")
        // The close icon answers at once with no video, so no waitFor is needed.
        tap(other.binding<OverlayFlyBoxBinding>()!!.icon3)
        assertEquals(listOf(answered("\"fail\"")), scripts)
        assertTrue(closed(other))
    }

    @Test
    fun giftsClaimReturnsOne() {
        val overlay = OverlayGifts(callback<Int>())
        tap(open(overlay).label3)
        assertEquals(listOf<Any?>(1), results)
        assertTrue(closed(overlay))
    }

    @Test
    fun installAgreementLinkOpensTheAgreementPageAndContinuingReturnsOne() {
        val overlay = OverlayInstallAgreement.newInstance(callback<Int>())
        val b = open(overlay)
        val text = b.label3.text as Spanned
        val link = text.indexOf("《用户协议》")
        // The span is clicked directly rather than through tap, so only this throttle is rewound.
        ClickThrottle.lastClickTimeMillis = -1
        text.getSpans(link, link + 1, ClickableSpan::class.java).single().onClick(b.label3)
        idle()
        val page = activity.navigator!!.topNavigator as BrowserManor
        assertTrue(page.initialUrl.startsWith(Urls.baseUrl() + "agreement.html?"))
        // Back closes the agreement page and leaves the overlay on top, still able to return its
        // result.
        activity.onBackPressed()
        idle()
        assertEquals(overlay, activity.navigator!!.topNavigator)
        tap(b.label2)
        assertEquals(listOf<Any?>(1), results)
        assertTrue(closed(overlay))
    }

    @Test
    fun redRewardShowsTheAmountAndTakingReturnsZero() {
        // The reward comes in 1/10000.
        val overlay = fromGame<OverlayRedReward>("show_reward_redbag", """{"reward":2500}""")
        val b = overlay.binding<OverlayRedRewardBinding>()!!
        // 2500 in 1/10000 is 2500 / 10000 = 0.25 yuan.
        assertEquals("0.25元", b.tvAmount.text.toString())
        tap(b.icon1)
        assertEquals(listOf(answered("\"success\"")), scripts)
        assertTrue(closed(overlay))
    }

    @Test
    fun redVideoAfterTheVideoReturnsZero() {
        val overlay = fromGame<OverlayRedVideo>("reward_game_redbag", "{}")
        tap(overlay.binding<OverlayRedVideoBinding>()!!.icon1)
        watchVideo()
        waitFor { answered("\"success\"") in scripts && "cc.game.emit(\"videoReward\", 1)" in scripts }
        assertTrue(closed(overlay))
    }

    @Test
    fun rewardShowsTheDiamondsAndConfirmReturnsOne() {
        // receive_ad_diamond: type 3, reward 500.
        val overlay = OverlayReward(3, 500, callback<Int?>())
        val b: OverlayRewardBinding = open(overlay)
        assertEquals("x500", b.tvConsume.text.toString())
        tap(b.btnConfirm)
        assertEquals(listOf<Any?>(1), results)
        assertTrue(closed(overlay))
    }

    @Test
    fun rewardDoubleClaimsTheBubbleCountsDownAndDoublesByVideo() {
        val overlay = OverlayRewardDouble().apply {
            bubbleId = 7
            rewardAmount = 30
            callback = callback<Int>()
        }
        val b: OverlayRewardDoubleBinding = open(overlay)
        val claim = "shua-ddhy/reward/paopao 7"
        waitFor { GameServer.counts(key)[claim] == 1 }
        assertEquals("x30", b.tvReward.text.toString())
        // A little over 3 s, enough for the countdown to run out and the timer to show its give-up
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals("放弃翻倍", b.tvTimer.text.toString())
        tap(b.ivDouble)
        watchVideo()
        waitFor { results.isNotEmpty() }
        assertEquals(listOf<Any?>(0), results)
        assertTrue(closed(overlay))
        waitFor { GameServer.counts(key)[claim] == 2 }
    }

    @Test
    fun rulersCloseReturnsZero() {
        val overlay = OverlayRulers().apply { callback = callback<Int>() }
        tap(open(overlay).leftIcon)
        assertEquals(listOf<Any?>(0), results)
        assertTrue(closed(overlay))
    }

    private fun fields(b: OverlayFillAddressBinding) =
        listOf(b.etReceiver, b.etPhone, b.etProvince, b.etCity, b.etCounties, b.etAddress)

    @Test
    fun addressIsSavedThenShownReadOnly() {
        val values = listOf("张三", "13800000000", "浙江省", "杭州市", "西湖区", "文三路1号")
        val overlay = OverlayFillAddress()
        val b = open(overlay)
        fields(b).zip(values).forEach { (field, value) -> field.setText(value) }
        tap(b.btnConfirm)
        waitFor { ShadowToast.getTextOfLatestToast() == "地址提交成功" }
        // The success toast comes before the overlay closes. It must still be open at that point
        // and close only later.
        assertFalse(closed(overlay))
        waitFor { closed(overlay) }

        val again = open(OverlayFillAddress())
        // Reopening loads the saved address from the server, so the test waits until the first
        // field is filled.
        waitFor { again.etReceiver.text.toString() == "张三" }
        assertEquals(values, fields(again).map { it.text.toString() })
        assertTrue(fields(again).none(EditText::isEnabled))
        assertEquals(View.GONE, again.btnConfirm.visibility)
    }

    @Test
    fun addressWithAnEmptyFieldIsRefused() {
        val overlay = OverlayFillAddress()
        val b = open(overlay)
        // Only the county field is left empty. The refusal names it and the overlay stays open.
        listOf(b.etReceiver, b.etPhone, b.etProvince, b.etCity, b.etAddress).forEach { it.setText("x") }
        tap(b.btnConfirm)
        assertEquals("请填写县/区", ShadowToast.getTextOfLatestToast())
        assertFalse(closed(overlay))
    }
}

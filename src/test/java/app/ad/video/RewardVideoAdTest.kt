package app.ad.video

import ad.sdk.AdSdkManager
import adlistener.RewardAdListener
import adstandin.StandInAd
import android.app.Activity
import android.os.Looper
import android.view.View
import app.remote.UserRepository
import callback.AdCallback
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.application.User
import com.bravatro.duoduohuayuan.controller.other.AdFragment
import com.bravatro.duoduohuayuan.remote.model.VmConf
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.model.AdEntity
import com.meltezo.adsdkgroup.model.video.CAdRewardZK
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.meltezo.adsdkgroup.model.video.CAdVideoGdtReward
import com.meltezo.adsdkgroup.model.video.CAdVideoJHReward
import com.meltezo.adsdkgroup.model.video.CAdVideoKsDraw
import com.meltezo.adsdkgroup.model.video.CAdVideoKsFull
import com.meltezo.adsdkgroup.model.video.CAdVideoKsReward
import com.meltezo.adsdkgroup.model.video.CAdVideoTTJHReward
import com.meltezo.adsdkgroup.model.video.CAdVideoTTReward
import com.meltezo.adsdkgroup.model.video.CAdVideoZK
import gameserver.GameServer
import listener.RewardListener
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.config.EnvironmentIds
import stats.AdStatistics
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import testsupport.waitFor

/**
 * The rewarded video as the game asks for it (callNativeVideo): the ad server stand-in's config
 * for the position, a network's stand-in, the reward registered at the game server and announced
 * to the game's JS as videoReward.
 */
@RunWith(RobolectricTestRunner::class)
class RewardVideoAdTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    /**
     * Copy-on-write because waitFor reads this list while the bridge may still be adding to it.
     */
    private val scripts = CopyOnWriteArrayList<String>()
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        // register() answers asynchronously, so the key is only set inside subscribe and is waited
        // for before the user is built.
        var key: String? = null
        UserRepository.register().subscribe { key = it.accessKey }
        waitFor { key != null }
        App.user = User().withAccessKey(key)
        // Scripts the engine would run in the game are captured here as strings, and tests assert
        // on those strings.
        Cocos2dxJavascriptJavaBridge.setScriptPlayer { scripts.add(it) }
        // A last ad time of 0 keeps the minimum interval left by an earlier test from refusing
        // this test's first video.
        RewardVideoAd.recordAdTime(0)
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    /**
     * Cleared so the player does not keep adding to this test's list after it ends.
     */
    @After
    fun tearDown() = Cocos2dxJavascriptJavaBridge.setScriptPlayer(null)

    private fun closeButton(activity: Activity): View? =
        activity.window.decorView.findViewWithTag(StandInAd.CLOSE_TAG)

    /**
     * The server records posId as a string, so the id is compared in its string form.
     */
    private fun hits(posId: Int, action: String) =
        GameServer.adHits().count { it["posId"] == "$posId" && it["action"] == action }

    /** The game asks for a video: callNativeVideo through the engine's bridge, answered on "videoDone". */
    private fun gameVideo() = Cocos2dxJavascriptJavaBridge.callStaticMethod(
        "org/cocos2dx/javascript/bridge/NativeCallCocosBridge", "callNative", "callNativeVideo", "{}", "videoDone")

    @Test
    fun watchedVideoPaysTheGameThenTheIntervalAndTheDailyCapRefuse() {
        val posId = EnvironmentIds.getFourthId()
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(70011, 1003, "945700")))
        // Baseline for today's count; one watched video must add exactly one.
        val counted = AdStatistics.instance.todayCount()
        // Other tests use the game's video position too: its hits count from here.
        val before = listOf("close", "exposure", "video_end", "request").associateWith { hits(posId, it) }

        gameVideo()
        waitFor { closeButton(activity) != null }
        // The video plays, grants its reward, and the user closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
        // The click comes after PLAY_MS has run, so the reward is already earned; closing before
        // that pays nothing.
        closeButton(activity)!!.performClick()
        // The two scripts are compared as a set because the order of videoDone and videoReward is
        // not fixed.
        waitFor { scripts.size == 2 }

        assertEquals(setOf("cc.game.emit(\"videoDone\", \"success\")", "cc.game.emit(\"videoReward\", 1)"), scripts.toSet())
        assertEquals(counted + 1, AdStatistics.instance.todayCount())
        // The close hit reaches the server asynchronously, so it is waited for; exposure and
        // video_end are read directly after it.
        waitFor { hits(posId, "close") == before["close"]!! + 1 }
        assertEquals(before["exposure"]!! + 1, hits(posId, "exposure"))
        assertEquals(before["video_end"]!! + 1, hits(posId, "video_end"))

        // A second video within 3 s is refused, and so is one past the day's cap.
        gameVideo()
        // The video just watched set the last ad time, so the interval check refuses this one.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("不能频繁观看视频"))
        // Clears the interval so the next refusal can only come from the daily cap.
        RewardVideoAd.recordAdTime(0)
        // A cap equal to today's count means the cap is already reached.
        Pref.remember(VmConf().apply { maxAdTimes = AdStatistics.instance.todayCount() })
        gameVideo()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("今日观看视频数已达上限"))
        // One second gives any stray request time to arrive; one request in total shows that
        // neither refused call asked for an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(before["request"]!! + 1, hits(posId, "request"))
        // Forgotten so the lowered cap does not carry over into other tests.
        Pref.forget(VmConf())
    }

    @Test
    fun videoClosedEarlyPaysNothing() {
        val posId = 7002
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(70021, 1008, "800700")))
        var paid = 0
        RewardVideoAd.create(activity, "game", 0, object : RewardListener {
            override fun videoComplete() {
                paid++
            }
        }, posId).show()
        waitFor { closeButton(activity) != null }
        // Closed before PLAY_MS has passed; the idle that follows shows that no late reward
        // arrives either.
        closeButton(activity)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
        assertEquals(0, paid)
    }

    @Test
    fun failedLoadsFallBackThenReachTheFailCallback() {
        val posId = EnvironmentIds.getFourthId()
        // Both entries fail to load, one with an empty id and one with "invalid". The game hears
        // fail once, after each entry has been requested.
        GameServer.setAdConfig(posId, GameServer.adConfig(GameServer.ad(70032, 1008, ""), GameServer.ad(70031, 1003, "invalid")))
        val requested = hits(posId, "request")
        gameVideo()
        waitFor { scripts.isNotEmpty() }
        assertEquals(listOf("cc.game.emit(\"videoDone\", \"fail\")"), scripts)
        // The request hits can reach the server after the fail script, so they are waited for.
        waitFor { hits(posId, "request") == requested + 2 }
        assertNull(closeButton(activity))
    }

    @Test
    fun reviewModeShowsNoVideo() {
        // try/finally so a failed assertion does not leave auditing switched on for later tests.
        Pref.remember(VmConf().apply { auditing = true })
        try {
            val requested = hits(EnvironmentIds.getFourthId(), "request")
            gameVideo()
            // After a second with auditing on, no request has been sent and no ad is showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(requested, hits(EnvironmentIds.getFourthId(), "request"))
            assertNull(closeButton(activity))
        } finally {
            Pref.forget(VmConf())
        }
    }

    @Test
    fun drawVideoPlaysOnItsOwnPageAndPaysAtItsEnd() {
        val posId = 7005
        // adType 1020 routes to CAdVideoKsDraw, which plays in an AdFragment and not in an overlay
        // with a close control.
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(70051, 1020, "7005")))
        var paid = 0
        RewardVideoAd.create(activity, "game", 0, object : RewardListener {
            override fun videoComplete() {
                paid++
            }
        }, posId).show()
        waitFor { activity.supportFragmentManager.fragments.any { it is AdFragment } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
        // Paid when playback ends, with no close click.
        assertEquals(1, paid)
    }

    @Test
    fun adTypeRoutingSendsEachTypeToItsWrapper() {
        // Several types share one wrapper. linkedMapOf keeps the order given, so a failure names
        // the first mismatching type.
        val expected = linkedMapOf(
            8 to CAdVideoZK::class.java, 1055 to CAdVideoZK::class.java, 100 to CAdRewardZK::class.java,
            1003 to CAdVideoTTReward::class.java, 1015 to CAdVideoTTReward::class.java, 10031 to CAdVideoTTReward::class.java,
            1008 to CAdVideoGdtReward::class.java, 1018 to CAdVideoKsReward::class.java, 1019 to CAdVideoKsFull::class.java,
            1020 to CAdVideoKsDraw::class.java, 1060 to CAdVideoJHReward::class.java, 1065 to CAdVideoTTJHReward::class.java,
            106500 to CAdVideoTTJHReward::class.java,
        )
        for ((adType, wrapper) in expected) {
            var loaded: CAdVideoData<*>? = null
            val config = BaseAdRequestConfig.Builder().setRequestPosId(7006).setAdType(adType).setPositionId("1000693")
                .setAdExt(AdEntity.AdExt()).build()
            AdSdkManager.getInstance().requestRewardVideo(activity, config, object : AdCallback<CAdVideoData<*>> {
                override fun onAdLoad(data: CAdVideoData<*>) {
                    loaded = data
                }

                // Throwing here makes any failed load fail the test, with the adType in the
                // message.
                override fun onAdFail(msg: String?) = throw AssertionError("$adType: $msg")
            })
            waitFor { loaded != null }
            assertEquals("adType $adType", wrapper, loaded!!.javaClass)
        }
        var failure: String? = null
        // 1234 has no wrapper. Nothing waits before the assert, so the failure must be reported
        // synchronously.
        val unknown = BaseAdRequestConfig.Builder().setAdType(1234).build()
        AdSdkManager.getInstance().requestRewardVideo(activity, unknown, object : AdCallback<CAdVideoData<*>> {
            override fun onAdLoad(data: CAdVideoData<*>) = throw AssertionError("loaded $data")
            override fun onAdFail(msg: String?) {
                failure = msg
            }
        })
        assertFalse(failure.isNullOrEmpty())
    }

    @Test
    fun groMoreVideoLoadsWithNoUserAndPassesOnOnlyAVerifiedReward() {
        val manager = AdSdkManager.getInstance()
        // The manager is a shared singleton, so its user property is restored in finally even if
        // the load fails.
        val user = manager.userProperty
        val rewarded = mutableListOf<String>()
        // Both slots load and play, but only the verified "7007" may pass on onReward.
        for (slot in listOf("unverified7007", "7007")) {
            val config = BaseAdRequestConfig.Builder().setRequestPosId(7007).setAdType(1065).setPositionId(slot)
                .setAdExt(AdEntity.AdExt()).build()
            var loaded: CAdVideoData<*>? = null
            // Loads with no user property at all.
            manager.userProperty = null
            try {
                CAdVideoTTJHReward(activity, config, object : AdCallback<CAdVideoData<*>> {
                    override fun onAdLoad(data: CAdVideoData<*>) {
                        loaded = data
                    }

                    override fun onAdFail(msg: String?) = throw AssertionError(msg)
                })
                waitFor { loaded != null }
            } finally {
                manager.userProperty = user
            }
            loaded!!.setRewardAdListener(object : RewardAdListener() {
                override fun onReward() {
                    rewarded.add(slot)
                }
            })
            loaded!!.showAd(activity)
            // Plays for the full PLAY_MS and then closes, the same as a completed watch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MS))
            closeButton(activity)!!.performClick()
        }
        assertEquals(listOf("7007"), rewarded)
    }
}

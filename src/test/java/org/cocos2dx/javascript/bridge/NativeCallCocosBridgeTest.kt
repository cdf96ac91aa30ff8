package org.cocos2dx.javascript.bridge

import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.game.fragment.HomeProfile
import com.bravatro.duoduohuayuan.game.fragment.Screens.idleUntil
import com.bravatro.duoduohuayuan.game.fragment.Screens.newUser
import com.bravatro.duoduohuayuan.game.fragment.Screens.tap
import com.bravatro.duoduohuayuan.game.overlay.OverlayFault
import gameserver.GameServer
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sdk.config.EnvironmentIds
import java.util.concurrent.CopyOnWriteArrayList

/** The game's JS calls through the engine stand-in, as jsb.reflection makes them, on the game screen. */
@RunWith(RobolectricTestRunner::class)
class NativeCallCocosBridgeTest {

    companion object {
        /**
         * Slash-separated class name, the form jsb.reflection passes.
         */
        private const val BRIDGE = "org/cocos2dx/javascript/bridge/NativeCallCocosBridge"

        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    private val scripts = CopyOnWriteArrayList<String>()
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        // Each test starts from a new user.
        newUser()
        // Captures the scripts the native side would run in the game. The list is safe to add to
        // from any thread while the test reads it.
        Cocos2dxJavascriptJavaBridge.setScriptPlayer { scripts.add(it) }
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = Cocos2dxJavascriptJavaBridge.setScriptPlayer(null)

    private fun call(function: String, params: String, callback: String) {
        Cocos2dxJavascriptJavaBridge.callStaticMethod(BRIDGE, "callNative", function, params, callback)
        // Calls are handled on the main looper, so it is idled before checking their effect.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun fixTroubleOpensTheFaultOverlayAndItsResultGoesBackToTheGame() {
        call("fix_trouble", """{"landId":3,"cost":80,"curDiamond":100,"firstTime":false}""", "fixTrouble")
        val overlay = activity.navigator!!.topNavigator as OverlayFault
        assertEquals("牡丹花遭遇了病虫害，杀虫后花继续生长", overlay.binding!!.tvDesc.text.toString())
        // Counted before the tap, so only an ad shown after the tap makes the count grow.
        val insertAds = insertAdsShown()
        tap(overlay.binding!!.imageFirst)
        // The callback name passed in ("fixTrouble") becomes the emitted event's name.
        assertEquals(listOf("cc.game.emit(\"fixTrouble\", {\"result\":\"success\",\"type\":1})"), scripts)
        // The overlay closes and the game shows its insert ad.
        idleUntil("insert ad") { insertAdsShown() > insertAds }
    }

    private fun insertAdsShown() =
        GameServer.adHits().count { it["posId"] == "${EnvironmentIds.fifthId}" && it["action"] == "exposure" }

    @Test
    fun getSignAndListDeviceInfoAnswerWithTheirJson() {
        // callNativeImmediately returns its answer directly rather than through a script.
        val sign = Cocos2dxJavascriptJavaBridge.callStaticMethod(BRIDGE, "callNativeImmediately", "getSign", "{}")
        assertTrue(JSONObject(sign as String).getString("sign").isNotEmpty())
        val info = JSONObject(Cocos2dxJavascriptJavaBridge.callStaticMethod(BRIDGE, "callNativeImmediately", "listDeviceInfo", "{}") as String)
        assertEquals(App.getUserId(), info.getString("userId"))
        assertEquals(App.user!!.accessKey, info.getString("accessKey"))
    }

    @Test
    fun aCallWithArgumentsThatDoNotParseOpensNothingAndTheNextCallStillWorks() {
        // The reward comes in 1/10000 as a whole number; "1.5" fails in toInt, which is caught.
        call("show_reward_redbag", """{"reward":"1.5"}""", "redbag")
        // Nothing opens and no callback script runs for the failed call.
        assertEquals(null, activity.navigator!!.topNavigator)
        assertTrue(scripts.isEmpty())
        // A following call must still open its page.
        call("navigateProfile", "{}", "profile")
        assertTrue(activity.navigator!!.topNavigator is HomeProfile)
    }
}

package app.ad

import ad.sdk.AdSdkManager
import adlistener.SplashAdListener3
import adstandin.StandInAd
import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.video.BannerAd
import app.ad.video.RewardVideoAd
import app.ad.video.SplashAdManager
import callback.AdCallback
import callback.Callback
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.controller.ad.SplashHotActivity
import com.bravatro.duoduohuayuan.databinding.OverlayRulersBinding
import com.bravatro.duoduohuayuan.game.overlay.OverlayRulers
import com.meltezo.adsdkgroup.activity.ApiAdActivity
import com.meltezo.adsdkgroup.activity.ApiRewardVideoActivity
import com.meltezo.adsdkgroup.activity.ReadTaskActivity
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.js.JsBridgeData
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.AdEntity
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataApi
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate2
import com.meltezo.adsdkgroup.model.CAdDataJHTemplate
import com.meltezo.adsdkgroup.model.CAdDataKsDraw
import com.meltezo.adsdkgroup.model.CAdDataTTNative
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate
import com.meltezo.adsdkgroup.model.CAdDataTbsTemplate
import com.meltezo.adsdkgroup.model.CAdDataZk
import com.meltezo.adsdkgroup.model.Insert.CAdDataGDTInsert
import com.meltezo.adsdkgroup.model.Insert.CAdDataJHInsert
import com.meltezo.adsdkgroup.model.Insert.CAdDataTTInsert
import com.meltezo.adsdkgroup.model.Insert.CAdDataTTJHInsert
import com.meltezo.adsdkgroup.model.banner.CAdDataGdtBanner
import com.meltezo.adsdkgroup.model.banner.CAdDataTTBanner
import com.meltezo.adsdkgroup.model.banner.CAdDataTTJHBanner
import com.meltezo.adsdkgroup.model.cache.AdCacheManager
import com.meltezo.adsdkgroup.model.jsad.JsAd
import com.meltezo.adsdkgroup.model.jsad.JsAdWebView
import com.meltezo.adsdkgroup.model.splash.CAdDataApiSplash
import com.meltezo.adsdkgroup.model.splash.CAdDataGdtSplash
import com.meltezo.adsdkgroup.model.splash.CAdDataJHSplash
import com.meltezo.adsdkgroup.model.splash.CAdDataKsSplash
import com.meltezo.adsdkgroup.model.splash.CAdDataTTJHSplash
import com.meltezo.adsdkgroup.model.splash.CAdDataTTSplash
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.meltezo.adsdkgroup.model.video.CAdVideoApi
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.meltezo.adsdkgroup.model.video.CAdVideoGdtReward
import com.meltezo.adsdkgroup.model.video.CAdVideoTTFull
import com.meltezo.adsdkgroup.model.video.CAdVideoTTReward
import gameserver.GameServer
import listener.RewardListener
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.waitFor

/**
 * The ad formats other than the rewarded video, as the app's screens ask for them through the
 * mediation (the ad server stand-in's config for a position, then a network's stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class AdFormatsTest {

    companion object {
        /**
         * Started once for the class, so hits recorded by one test stay visible to the next.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    /** The game screen, made when a test first needs it (it preloads the cached ad types). */
    private val screen by lazy { Robolectric.buildActivity(AppActivity::class.java).setup() }
    /**
     * The first access builds and sets up AppActivity through the lazy screen.
     */
    private val activity: AppActivity get() = screen.get()

    /**
     * Counts all hits so far in the class run, so exact counts need a position no other test uses.
     */
    private fun hits(posId: Int, action: String) =
        GameServer.adHits().count { it["posId"] == "$posId" && it["action"] == action }

    private fun decorView(tag: String, of: Activity = activity): View? = of.window.decorView.findViewWithTag(tag)

    /** The overlays' ad container (__ad_container_light) on the game screen; the ad goes in its frame. */
    private fun adContainer(): ViewGroup {
        // Inflated with no parent, so the root's layout attributes are dropped and addView gives
        // it the frame's defaults.
        val root = LayoutInflater.from(activity).inflate(R.layout.__ad_container_light, null)
        activity.findViewById<FrameLayout>(android.R.id.content)!!.addView(root)
        return root.findViewById(R.id.ad_frame)!!
    }

    @Test
    fun splashShowsInItsContainerAndItsEndLetsTheScreenGoOn() {
        // SplashAdManager into a container, as the launcher does with its vgContent.
        val posId = 8101
        // A position of its own, so the exposure and skip counts below start from zero.
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(81011, 1071, "8101")))
        val container = FrameLayout(activity)
        activity.findViewById<FrameLayout>(android.R.id.content)!!.addView(container)
        var dismissed = 0
        SplashAdManager.create(activity, "splash", 0, container, posId, object : SplashAdListener3 {
            override fun onDismiss() {
                dismissed++
            }
        }).loadSplash()
        // Loading is asynchronous. The skip view appearing marks the ad as shown.
        waitFor { container.findViewWithTag<View>(StandInAd.SKIP_TAG) != null }
        waitFor { hits(posId, "exposure") == 1 }
        // The skip must end the splash synchronously, because dismissed is checked right after
        // with no wait.
        container.findViewWithTag<View>(StandInAd.SKIP_TAG).performClick()
        assertEquals(1, dismissed)
        waitFor { hits(posId, "skip") == 1 }

        // No ad for the position: the caller hears it through the fail callback.
        var failure: String? = null
        // No listener is passed, because only the fail callback is watched here.
        SplashAdManager.create(activity, "splash", 0, container, 8102, null)
            .withFailCallback(Callback { failure = it }).loadSplash()
        waitFor { failure != null }
    }

    @Test
    fun hotSplashShowsWhenTheAppReturnsFromTheBackgroundAndClosesAfterIt() {
        // Pausing and stopping alone must not open the hot splash. Only the return to the
        // foreground does.
        screen.pause().stop()
        assertNull(shadowOf(activity).nextStartedActivity)
        screen.start()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SplashHotActivity::class.java.name, intent.component!!.className)

        // The splash position's first ad is GDT's; skipping it closes the screen at once.
        val hot = Robolectric.buildActivity(SplashHotActivity::class.java, intent).setup().get()
        waitFor { decorView(StandInAd.SKIP_TAG, hot) != null }
        // The screen must stay open while the ad shows, and finish only on the skip.
        assertFalse(hot.isFinishing)
        decorView(StandInAd.SKIP_TAG, hot)!!.performClick()
        assertTrue(hot.isFinishing)
    }

    @Test
    fun bannerRendersIntoItsContainerAndIsDestroyedWithIt() {
        val posId = 8103
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(81031, 1068, "8008103")))
        val frame = adContainer()
        val adLayout = frame.findViewById<ViewGroup>(R.id.adLayout)!!
        var shown: CAdData<*>? = null
        val banner = BannerAd.create(activity, "我的", 0, frame, posId, 300, 100)
            .withLoadCallback(Callback { shown = it }).loadAd()
        // All three are needed: the load callback, exactly one child, and that child being the
        // banner view.
        waitFor { shown != null && adLayout.childCount == 1 && adLayout.getChildAt(0) is com.qq.e.ads.banner2.UnifiedBannerView }
        waitFor { hits(posId, "exposure") == 1 }

        banner.destroyAd()
        assertEquals(0, adLayout.childCount)
    }

    @Test
    fun insertAdShowsOverTheGameWhenAnOverlayClosesAndCloses() {
        // The counts go on from other tests' insert ads (every overlay that closes shows one).
        val posId = sdk.config.EnvironmentIds.fifthId
        // Baselines are taken before the overlay opens, and the waits below look for exactly one
        // more of each.
        val exposures = hits(posId, "exposure")
        val closes = hits(posId, "close")
        val overlay = OverlayRulers()
        activity.open(overlay)
        // Lets the overlay finish opening, so its binding and icon exist before the click.
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the overlay with its left icon is what brings on the insert ad.
        overlay.binding<OverlayRulersBinding>()!!.leftIcon.performClick()
        // The insert position's (fifthId) first ad is GDT's interstitial.
        waitFor { decorView(StandInAd.INSERT_CLOSE_TAG) != null }
        waitFor { hits(posId, "exposure") == exposures + 1 }
        decorView(StandInAd.INSERT_CLOSE_TAG)!!.performClick()
        assertNull(decorView(StandInAd.INSERT_CLOSE_TAG))
        waitFor { hits(posId, "close") == closes + 1 }
    }

    @Test
    fun cachedVideoIsServedAndLoadedAgainAndAMissFallsBackToThePositionsNextAd() {
        val posId = 8104
        // The cache names the position's first type too, but its network refuses the slot: a miss.
        GameServer.setCacheConfig(mapOf(1008 to "800cache", 1003 to "invalidcache"))
        // The finally restores an empty cache config, so later tests get no cached videos.
        try {
            GameServer.setAdConfig(posId, GameServer.adConfig(GameServer.ad(81042, 1008, "8008104"), GameServer.ad(81041, 1003, "9458104")))
            // The game screen preloads the types the ad server names (the refused one twice).
            activity
            waitFor { GameServer.adHits().count { it["page"] == "cache" && it["action"] == "request" } == 3 }
            // Runs the preload results posted to the main looper before the loads below.
            shadowOf(Looper.getMainLooper()).idle()
            val config = BaseAdRequestConfig.Builder().setRequestPosId(posId).build()
            val loaded = mutableListOf<CAdVideoData<*>>()
            val callback = object : AdCallback<CAdVideoData<*>> {
                override fun onAdLoad(data: CAdVideoData<*>) {
                    loaded.add(data)
                }

                override fun onAdFail(msg: String?) = throw AssertionError(msg)
            }
            // The second load must also come from the cache, which holds only if the cache was
            // loaded again after the first.
            for (times in 1..2) {
                SdkAdLoader.loadVideo(activity, config, callback)
                waitFor { loaded.size == times }
                // The refused type cannot serve, so each load falls back to type 1008, taken from
                // the cache under its cache slot id.
                assertTrue(loaded.last() is CAdVideoGdtReward && loaded.last().cache && loaded.last().config.posId == "800cache")
            }
        } finally {
            GameServer.setCacheConfig(emptyMap())
            // Preloading with the empty config drops the cached types. The wait confirms 1008 is
            // gone before the next test.
            AdCacheManager.getInstance().preload(activity)
            waitFor { AdCacheManager.getInstance().getCacheConfigByType(1008) == null }
        }
    }

    @Test
    fun apiAdIsDrawnByTheNativeRendererFiresItsExposureTrackAndItsClickTakesTheTouch() {
        val posId = 8105
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(81051, 1009, "")))
        val frame = adContainer()
        BannerAd.create(activity, "我的", 0, frame, posId, 300, 100).loadAd()
        waitFor { frame.findViewById<TextView>(R.id.tv_title)!!.text == "API广告 81051" }
        // The exposure goes to the tracking records, which are separate from the ad hits counted
        // by hits().
        waitFor { GameServer.adTracks().any { it["event"] == "exposure" && it["adId"] == "81051" } }

        // A click on the frame itself, not on an inner view, must still reach the ad.
        frame.performClick()
        val landing = shadowOf(activity).nextStartedActivity
        assertEquals(ApiAdActivity::class.java.name, landing.component!!.className)
        val url = landing.getStringExtra("url")!!
        // performClick sends no touch, so the down and up points are recorded as 0,0.
        assertTrue(url, url.contains("adsdk/click?adId=81051&down=0,0&up=0,0"))
    }

    @Test
    fun apiVideoAndOwnReadingTaskPayOnceTheirTimeIsUp() {
        // An API ad's video page (1022), and an own ad's reading task (100) with its page in its material.
        val ownAd = GameServer.ad(81091, 100, "").apply {
            add("ext", com.google.gson.JsonObject().apply { addProperty("clkUrl", "http://localhost:8360/adsdk/landing?adId=81091") })
        }
        // page.second is the number of seconds each page must stay open before it pays.
        val cases = listOf(
            Triple(8108, GameServer.ad(81081, 1022, ""), ApiRewardVideoActivity::class.java to ApiRewardVideoActivity.PLAY_SECONDS),
            Triple(8109, ownAd, ReadTaskActivity::class.java to 31),
        )
        // Each case has a position of its own, so its exposure count starts from zero.
        for ((posId, ad, page) in cases) {
            GameServer.setAdConfig(posId, GameServer.adConfig(null, ad))
            var paid = 0
            RewardVideoAd.recordAdTime(0)
            RewardVideoAd.create(activity, "game", 0, object : RewardListener {
                override fun videoComplete() {
                    paid++
                }
            }, posId).show()
            // The page opens asynchronously. peek leaves the intent for the next line to take.
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(page.first.name, intent.component!!.className)
            val controller = Robolectric.buildActivity(page.first, intent).setup()
            waitFor { hits(posId, "exposure") == 1 }
            // Stays one second short of the required time, then leaves, so nothing may be paid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(page.second - 1L))
            controller.pause().stop().destroy()
            assertEquals("left early", 0, paid)

            RewardVideoAd.recordAdTime(0)
            RewardVideoAd.create(activity, "game", 0, object : RewardListener {
                override fun videoComplete() {
                    paid++
                }
            }, posId).show()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val again = Robolectric.buildActivity(page.first, shadowOf(activity).nextStartedActivity).setup()
            // Stays one second past the required time, so leaving pays once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(page.second + 1L))
            again.pause().stop().destroy()
            // paid counts across both shows of the case, so 1 means only the full stay paid.
            assertEquals(page.first.simpleName, 1, paid)
        }
        assertTrue(GameServer.adTracks().any { it["event"] == "exposure" && it["adId"] == "81081" })
    }

    @Test
    fun jsAdComesFromItsPageOverTheBridgeAndFiresItsTracks() {
        val posId = 8107
        GameServer.setAdConfig(posId, GameServer.adConfig(null, GameServer.ad(81071, 1050, "8107")))
        val frame = adContainer()
        BannerAd.create(activity, "我的", 0, frame, posId, 300, 150).loadAd()
        // The JS ad is a web page added straight into the frame, so only the frame's direct
        // children are searched.
        waitFor { (0 until frame.childCount).any { frame.getChildAt(it) is JsAdWebView } }
        val page = (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<JsAdWebView>().single()
        val web = shadowOf(page.view as android.webkit.WebView)
        val pageUrl = web.lastLoadedUrl
        assertTrue(pageUrl, pageUrl.startsWith("http://localhost:8360/adsdk/ad-js.html?"))

        // What the page's script does: it tells the app it is ready, is asked for the ad and hands it over.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, "adsdk://jsInit?state=1"))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("loadAd"))
        // The ad JSON is taken from the served page itself, so it matches what the page would
        // send.
        val script = java.net.URL(pageUrl.substringBefore('?')).readText()
        // The captured group is a JSON string literal, which Gson unescapes into the ad's JSON
        // text.
        val ad = com.google.gson.Gson().fromJson(Regex("var ad = (\".*\");").find(script)!!.groupValues[1], String::class.java)
        val bridge = web.getJavascriptInterface("AdSdkBridge")
        // isAccessible lets the call through even when the bridge's class is not public.
        bridge.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }
            .invoke(bridge, JsBridgeData("loadAd").put("adType", "1").put("data", ad).toJson())
        waitFor { frame.findViewWithTag<View>("ad_js") != null }
        waitFor { GameServer.adTracks().any { it["event"] == "js_exposure" } }

        // An action in the page is reported and tracked.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, "adsdk://ad-action?type=4"))
        waitFor { GameServer.adTracks().any { it["event"] == "js_click" } }
    }

    @Test
    fun adTypeRoutingSendsEachFormatToItsWrapper() {
        // Every type uses the same position and slot, so only adType decides the wrapper class.
        fun config(adType: Int) = BaseAdRequestConfig.Builder().setRequestPosId(8106).setAdType(adType).setAdId(8106)
            .setPositionId("8008106").setAdWidth(300).setAdHeight(200).setAdExt(AdEntity.AdExt())
            .setParentView(FrameLayout(activity)).build()

        // Waits for the result of the given request. A failure throws with its message.
        fun <T> load(request: (AdCallback<T>) -> Unit): T {
            var loaded: T? = null
            request(object : AdCallback<T> {
                override fun onAdLoad(data: T) {
                    loaded = data
                }

                override fun onAdFail(msg: String?) = throw AssertionError(msg)
            })
            waitFor { loaded != null }
            return loaded!!
        }

        // linkedMapOf keeps this order, so the first type that fails is the one reported.
        val templates = linkedMapOf(
            7 to CAdDataZk::class.java, 1002 to CAdDataTTNative::class.java, 1005 to CAdDataTTTemplate::class.java,
            1007 to CAdDataGdtTemplate::class.java, 1009 to CAdDataApi::class.java, 1011 to CAdDataGdtNative::class.java,
            1014 to CAdDataTTNative::class.java, 1017 to CAdDataTTTemplate::class.java, 1020 to CAdDataKsDraw::class.java,
            1021 to CAdDataTTTemplate::class.java, 1027 to CAdDataTbsTemplate::class.java, 1057 to CAdDataGdtTemplate2::class.java,
            1061 to CAdDataTTInsert::class.java, 1062 to CAdDataGDTInsert::class.java, 1066 to CAdDataTTJHInsert::class.java,
            1067 to CAdDataTTBanner::class.java, 1068 to CAdDataGdtBanner::class.java, 1069 to CAdDataJHInsert::class.java,
            1070 to CAdDataTTJHBanner::class.java,
        )
        for ((adType, wrapper) in templates) {
            val ad = load<CAdData<*>> { AdSdkManager.getInstance().requestTemplateAd(activity, config(adType), it) }
            assertEquals("adType $adType", wrapper, ad.javaClass)
        }
        val splashes = linkedMapOf(
            1001 to CAdDataTTSplash::class.java, 1006 to CAdDataGdtSplash::class.java, 1032 to CAdDataApiSplash::class.java,
            1058 to CAdDataJHSplash::class.java, 1063 to CAdDataTTJHSplash::class.java, 1071 to CAdDataKsSplash::class.java,
        )
        for ((adType, wrapper) in splashes) {
            val ad = load<CAdSplashData<*>> { AdSdkManager.getInstance().requestSplashAd(activity, config(adType), null, it) }
            assertEquals("adType $adType", wrapper, ad.javaClass)
        }
        // Type 1005 is also in the templates map, so the same type is routed by which request is
        // made.
        val videos = linkedMapOf(1004 to CAdVideoTTFull::class.java, 1005 to CAdVideoTTReward::class.java, 1022 to CAdVideoApi::class.java)
        for ((adType, wrapper) in videos) {
            val ad = load<CAdVideoData<*>> { AdSdkManager.getInstance().requestRewardVideo(activity, config(adType), it) }
            assertEquals("adType $adType", wrapper, ad.javaClass)
        }
        // A type that serves no ad says so, and the position's next ad is tried.
        var failure: String? = null
        // The failure must arrive before requestTemplateAd returns, because it is checked with no
        // wait.
        AdSdkManager.getInstance().requestTemplateAd(activity, config(11), object : AdCallback<CAdData<*>> {
            override fun onAdLoad(data: CAdData<*>) = throw AssertionError("loaded $data")
            override fun onAdFail(msg: String?) {
                failure = msg
            }
        })
        assertFalse(failure.isNullOrEmpty())
    }

    @Test
    fun templateFailedLoadIsDestroyedAndARenderedTemplateRendersAgain() {
        fun config(posId: String) = BaseAdRequestConfig.Builder().setRequestPosId(8110).setAdId(8110).setPositionId(posId)
            .setAdWidth(300).setAdHeight(200).setAdExt(AdEntity.AdExt()).build()
        var failure: String? = null
        var loaded: CAdData<*>? = null
        val callback = object : AdCallback<CAdData<*>> {
            override fun onAdLoad(data: CAdData<*>) {
                loaded = data
            }

            override fun onAdFail(msg: String?) {
                failure = msg
            }
        }
        // The GDT template's network has no ad for the slot; its holder destroys it.
        val failed = CAdDataGdtTemplate2(activity, config("invalid8110"), callback)
        waitFor { failure != null }
        failed.destroy()
        // A feed template rendered again into its container is in it once.
        CAdDataJHTemplate(activity, config("8008110"), callback)
        waitFor { loaded != null }
        val frame = FrameLayout(activity)
        loaded!!.renderTemplate(frame)
        loaded!!.renderTemplate(frame)
        assertEquals(1, frame.childCount)
    }

    @Test
    fun jsAdViewsFromALayoutKeepTheirAttributesAndAnswerTheirPage() {
        // Given in px, not dp, so the padding is 7 at any display density.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.paddingLeft, "7px").build()
        assertEquals(7, JsAd(activity, attrs).paddingLeft)
        val page = JsAdWebView(activity, attrs)
        var failure: String? = null
        // No page ever answers this load, so the jsInit failure below must reach this callback.
        page.loadAd("8111", object : AdCallback<Any?> {
            override fun onAdLoad(data: Any?) = throw AssertionError("loaded $data")
            override fun onAdFail(msg: String?) {
                failure = msg
            }
        })
        // The page's script tells the app its start failed.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, "adsdk://jsInit?state=0"))
        assertEquals("js init fail", failure)
    }
}

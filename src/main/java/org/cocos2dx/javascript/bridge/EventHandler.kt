/*
 * Dispatches named calls from the game script layer to native actions. The string constants name
 * the calls. onHandle moves to the activity's UI thread and runs onHandleInner, which opens
 * overlays or web pages, plays reward videos, shares, or reports analytics, then answers through
 * the optional callback. onHandleImmediately answers synchronously with a JSON string for the sign
 * and device-info calls. Exceptions thrown on the UI thread are printed and sent to the crash
 * reporter rather than propagated.
 */
package org.cocos2dx.javascript.bridge

import com.mivono.common.ClickUtils
import com.bravatro.duoduohuayuan.game.fragment.FragmentInviteMoney
import com.bravatro.duoduohuayuan.game.fragment.HomeProfile
import com.bravatro.duoduohuayuan.game.model.ResultCall
import com.bravatro.duoduohuayuan.game.overlay.OverlayAccelerate
import com.bravatro.duoduohuayuan.game.overlay.OverlayFault
import com.bravatro.duoduohuayuan.game.overlay.OverlayFlyBox
import com.bravatro.duoduohuayuan.game.overlay.OverlayRedReward
import com.bravatro.duoduohuayuan.game.overlay.OverlayRedVideo
import com.bravatro.duoduohuayuan.game.overlay.OverlayReward
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserNoActionBar
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserNoBarLeadApp
import com.tencent.bugly.crashreport.CrashReport
import app.deeplink.ParamsBuilder
import app.deeplink.ShareHelper
import app.deeplink.ShortUrlHelper
import app.deeplink.AppEnv
import app.event.AdReporter
import app.observer.BaseObserver
import app.remote.TaskRepository
import app.ad.video.RewardVideoAd
import reward.RewardBridge
import sdk.config.EnvironmentIds
import app.sign.SignHelper
import common.Json
import video.VideoAction
import callback.Callback
import org.cocos2dx.javascript.AppActivity

/**
 * Call names that the script side passes as the function argument. Those starting with navigate
 * are also throttled by the fast-click check in onHandleInner.
 */
const val ALERT_INSERT = "alertInsertAd"
const val CALL_NATIVE_SHARE = "callNativeShare"
const val CALL_NATIVE_SHARE_MOMENTS = "callNativeShareMoments"
const val CALL_NATIVE_VIDEO = "callNativeVideo"
const val CALL_VIDEO_TASK = "callVideoTask"
const val DEVICE_INFO = "listDeviceInfo"
const val ENCRYPT_DATA = "getSign"
const val GAME_RELOAD = "gameReload"
const val HIDE_LOADING = "hideLoading"
const val HIT_CLICK = "hitClick"
const val HIT_PAGE = "hitPage"
const val NAVIGATE_EXCHANGE_RECORD = "navigateExchangeRecord"
const val NAVIGATE_INVITE_MONEY = "navigateInviteMoney"
const val NAVIGATE_LOTTERY = "navigateLottery"
const val NAVIGATE_PROFILE = "navigateProfile"
const val NAVIGATE_PROFIT = "navigateProfit"
const val NAVIGATE_PUNCH = "navigatePunch"
const val NAVIGATE_RANK = "navigateRank"
const val NAVIGATE_WITHDRAW = "navigateWithdraw"
const val ON_BACK_PRESSED = "onBackPressed"
const val VIDEO_REWARD = "videoReward"

object EventHandler {

    /**
     * 切换到主线程处理.
     * 好处, 不用担心不知是不是主线程，直接就是主线程.
     */
    fun onHandle(
        app: AppActivity? = null,
        function: String,
        params: Map<String, Any?>?,
        callback: NativeCallCocosBridge.CallbackFunction?
    ) {
        // With a null activity nothing runs and the callback is never invoked. Otherwise the work
        // is posted to the UI thread, or run at once when already on it, so this call can return
        // before the action finishes.
        app?.runOnUiThread {
            // A malformed argument, such as a non-numeric taskId failing toInt, is caught here
            // instead of crashing the activity. The callback is then left unanswered.
            try {
                onHandleInner(app, function, params, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }
    }

    /**
     * Runs on the caller's thread and returns the reply directly. Any name other than the two
     * handled ones yields an empty string.
     */
    fun onHandleImmediately(app: AppActivity? = null, function: String, params: Map<String, Any?>?): String {
        when (function) {
            ENCRYPT_DATA -> {
                val sign = SignHelper.sign()
                // The reply is a one-field object built by hand, e.g. a sign abc gives
                // {"sign":"abc"}.
                return "{\"sign\":\"$sign\"}"
            }
            DEVICE_INFO -> {
                // Fills a builder with the common request parameters and serializes the resulting
                // map to JSON for the caller.
                val deviceInfo = ParamsBuilder().run {
                    putCommonParams()

                    getParams()
                }
                val result = Json.toJson(deviceInfo)
                return result
            }
            else -> return "" // 啥也不做

        }
    }


    private fun onHandleInner(
        app: AppActivity,
        method: String,
        args: Map<String, Any?>?,
        callback: NativeCallCocosBridge.CallbackFunction?
    ) {
        // A navigate call arriving inside the fast-click window is dropped with no callback, so a
        // double tap cannot open two pages. Because of the short-circuit &&, isFastClick is
        // consulted only for navigate calls, and other calls are never throttled.
        if (method.startsWith("navigate") && ClickUtils.isFastClick()) {
            return
        }
        when (method) {

            // Both share calls pass only a channel name to ShareHelper. Their params and callback
            // are ignored.
            CALL_NATIVE_SHARE -> {
                ShareHelper.instance.fetchShareUrl(app, "wechat")
            }
            CALL_NATIVE_SHARE_MOMENTS -> {
                ShareHelper.instance.fetchShareUrl(app, "moment")
            }
            CALL_NATIVE_VIDEO -> {
                // In the web environment no ad is shown and success is reported at once.
                if (AppEnv.isWeb) { // 直接回调成功即可.
                    callback?.callSuccess()
                } else {
                    // A missing origin does not fail: toString on a null Any? gives the text null,
                    // which is passed on as the origin.
                    val origin = args?.get("origin").toString()

                    // A missing toast falls back to the default tip shown with the ad.
                    val tip = (args?.get("toast") ?: "观看完视频可获得奖励…").toString()

                    // Success is reported only from videoComplete, after the RewardBridge
                    // registration. The ad's fail callback maps to callFail.
                    RewardVideoAd.create(
                        app,
                        origin,
                        0,
                        action = object : VideoAction() {
                            override fun videoComplete() {
                                RewardBridge.instance.register()

                                callback?.callSuccess()
                            }
                        },
                        adId = EnvironmentIds.getFourthId(),
                        msg = tip
                    ).apply {
                        setFailCallback(object : Callback<String> {
                            override fun back(t: String) {
                                callback?.callFail()
                            }
                        })
                    }.show()
                }
            }
            CALL_VIDEO_TASK -> {
                // 观看视频奖励金
                val id = args?.get("taskId").toString().toInt()

                val type = args?.get("taskType").toString()

                val orign = args?.get("origin").toString()
                // from defaults to 1, which finishes an ad-video task; any other value finishes a
                // business task instead, e.g. from=2 calls finishBusinessTask(id, type).
                val from = (args?.get("from") ?: 1).toString().toInt()
                // The arguments are parsed before this web check, so bad input still throws in the
                // web environment.
                if (AppEnv.isWeb) {
                    callback?.callSuccess()
                    return
                }

                RewardVideoAd.create(
                    app,
                    orign,
                    0,
                    action = object : VideoAction() {
                        override fun videoComplete() {
                            RewardBridge.instance.register()

                            // callSuccess waits for the finish request's onSuccess, not merely for
                            // the video to end. The observer is handed the activity's disposable.
                            if (from == 1) {
                                TaskRepository.finishAdVideoTask(id, type)
                                    .subscribe(object :
                                        BaseObserver<VmResultString>(app?.getDisposable()) {
                                        override fun onSuccess(result: VmResultString) {
                                            callback?.callSuccess()
                                        }
                                    })
                            } else {
                                TaskRepository.finishBusinessTask(id, type)
                                    .subscribe(object :
                                        BaseObserver<VmResultString>(app?.getDisposable()) {
                                        override fun onSuccess(result: VmResultString) {
                                            callback?.callSuccess()
                                        }
                                    })
                            }
                        }
                    },
                    adId = EnvironmentIds.getFourthId()
                ).apply {
                    setFailCallback(object : Callback<String> {
                        override fun back(t: String) {
                            callback?.callFail()
                        }
                    })
                }.show()
            }
            HIT_PAGE -> {
                val pageName = args?.get("pageName").toString()
                // The page name goes straight to AdReporter and reads as the text null when
                // missing.
                AdReporter.reportView(pageName)
            }
            // Accepted but does nothing, and no callback is sent.
            HIDE_LOADING -> {
            }
            NAVIGATE_PROFILE -> {
                val profile = HomeProfile()
                app.open(profile)
            }
            NAVIGATE_WITHDRAW -> {
                // freshGuide defaults to false and is sent in string form as the isGuide parameter
                // of the mall.html short URL, e.g. true gives isGuide with the value true.
                val freshGuide = args?.get("freshGuide") ?: false
                val isGuide = freshGuide.toString()
                val params =
                    ShortUrlHelper.instance.buildShortUrlParams("mall.html")
                val key = "isGuide"
                params.putParam(key, isGuide)
                val url = params.getUrl()

                val fragment = BrowserNoActionBar.factory.newInstance(url)
                app.open(fragment)
            }
            NAVIGATE_PUNCH -> {
                // The punch, exchange-record and profit pages each resolve a short URL and open it
                // in a browser fragment. Only the profit page uses the lead-app browser variant.
                val punchUrl = ShortUrlHelper.instance.resolveShortUrl("punchCard.html")
                val fragment = BrowserNoActionBar.factory.newInstance(punchUrl)
                app.open(fragment)
            }
            // The rank and lottery calls are swallowed with no action and no callback.
            NAVIGATE_RANK -> { // 排行榜
            }
            NAVIGATE_LOTTERY -> {
            }
            NAVIGATE_EXCHANGE_RECORD -> {
                val url = ShortUrlHelper.instance.resolveShortUrl("exchange.html")
                val fragment = BrowserNoActionBar.factory.newInstance(url)
                app.open(fragment)
            }
            NAVIGATE_PROFIT -> {
                val punchUrl = ShortUrlHelper.instance.resolveShortUrl("profit.html")
                val fragment = BrowserNoBarLeadApp.factory.newInstance(punchUrl)
                app.open(fragment)
            }
            NAVIGATE_INVITE_MONEY -> {
                val fragment = FragmentInviteMoney()
                app.open(fragment)
            }
            HIT_CLICK -> {
                val element = args?.get("elementPage").toString()
                val value = args?.get("elementName").toString()
                AdReporter.reportClick(
                    element,
                    value
                )
            }
            ALERT_INSERT -> {
                // Shows an interstitial through the activity; the callback is not used.
                app.showInsertAd()
            }
            "fix_trouble" -> {
                // Missing values default to landId 1, cost 1, curDiamond 0 and firstTime false.
                // firstTime reaches the overlay negated, and the overlay's ResultCall, possibly
                // null, is passed back unchanged through callback.callback.
                val land_index = args?.get("landId") ?: 1
                val index = land_index.toString().toInt()

                val gold = args?.get("cost") ?: 1
                val needGold = gold.toString().toInt()

                val own = args?.get("curDiamond") ?: 0
                val ownGold = own.toString().toInt()

                val ret = args?.get("firstTime") ?: false
                // toBoolean is true only for the text true, ignoring case, so any other value
                // counts as not the first time.
                val key2 = ret.toString().toBoolean()

                app.open(OverlayFault(index, !key2, needGold, ownGold, object : Callback<ResultCall> {
                    override fun back(data: ResultCall?) {
                        callback?.callback(data)
                    }
                }))
            }

            "show_reward_redbag" -> {
                // reward is parsed as an integer and divided by 10000 before display, e.g. 2500
                // becomes 0.25. A decimal string such as 2.5 fails toInt and throws.
                val reward = (args?.get("reward") ?: 0).toString().toInt().toFloat()
                val value = reward / 10000f
                app.open(OverlayRedReward(value, object : Callback<Int?> {
                    override fun back(data: Int?) {
                        // This overlay and the three below report 0 for success; any other code,
                        // or null, becomes callFail.
                        if (data != null && data == 0) {
                            callback?.callSuccess()
                        } else {
                            callback?.callFail()
                        }
                    }
                }))
            }
            "reward_game_redbag" -> {
                app.open(OverlayRedVideo(object : Callback<Int?> {
                    override fun back(data: Int?) {
                        if (data != null && data == 0) {
                            callback?.callSuccess()
                        } else {
                            callback?.callFail()
                        }
                    }
                }))
            }
            "receive_ad_diamond" -> {
                // Unlike the neighbouring cases, reward has no default here, so a missing value
                // throws on toInt.
                val amount = args?.get("reward").toString().toInt()
                app.open(OverlayReward(3, amount, object : Callback<Int?> {
                    override fun back(data: Int?) {
                        if (data != null && data == 0) {
                            callback?.callSuccess()
                        } else {
                            callback?.callFail()
                        }
                    }
                }))
            }
            "open_flying_box" -> {
                app.open(OverlayFlyBox(1, object : Callback<Int?> {
                    override fun back(data: Int?) {
                        if (data != null && data == 0) {
                            callback?.callSuccess()
                        } else {
                            callback?.callFail()
                        }
                    }
                }))
            }
            "all_flower_speed" -> {
                val reduceTime = args?.get("reduceTime") ?: 0
                // reduceTime is divided by 60 with integer division before it reaches the overlay,
                // e.g. 150 becomes 2 and 59 becomes 0.
                val time = reduceTime.toString().toInt()

                val videoTime = args?.get("remainVideoTime") ?: 0
                val adCounts = videoTime.toString().toInt()

                val gold = args?.get("curDiamond") ?: 0
                val ownGold = gold.toString().toInt()

                val gold2 = args?.get("costDiamond") ?: 0
                val needDimond = gold2.toString().toInt()
                // The boolean argument is true only when the diamond cost exceeds what the player
                // holds, e.g. cost 30 with 20 held gives true and equal amounts give false. The
                // overlay's ResultCall goes back unchanged.
                val overlay =
                    OverlayAccelerate(
                        1,
                        time / 60,
                        adCounts,
                        -1,
                        needDimond > ownGold,
                        needDimond,
                        object : Callback<ResultCall> {
                            override fun back(data: ResultCall?) {
                                callback?.callback(data)
                            }
                        })
                app.open(overlay)
            }
        }
    }

}

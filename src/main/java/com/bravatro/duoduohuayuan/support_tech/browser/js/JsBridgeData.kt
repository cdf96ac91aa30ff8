/*
 * Carries one message from page script (a function name, an optional path and a params map) and
 * routes it to native actions on the hosting fragment. parse builds an instance from JSON,
 * dispatch filters it, and dispatchFunc runs the branch named by func, reading values through
 * getParam. Some branches reply through the JsCallback at once; others reply only after a reward
 * video ends or a server request succeeds; some never reply. Replies are plain strings such as
 * "success", "error", a signature or JSON text. toJson writes the same fields back to a string.
 */
package com.bravatro.duoduohuayuan.support_tech.browser.js

import android.util.Log
import com.android.base.proguard.Keep
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.game.fragment.FillCodeFragment
import com.bravatro.duoduohuayuan.game.fragment.FragmentInviteMoney
import com.bravatro.duoduohuayuan.game.fragment.HomeProfile
import com.bravatro.duoduohuayuan.game.model.RankUser
import com.bravatro.duoduohuayuan.remote.model.ErrorLog
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import com.bravatro.duoduohuayuan.remote.model.VmWheelData
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserNoBarLeadApp
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds
import deeplink.DeepLinkChecker
import app.deeplink.ShareHelper
import app.deeplink.ShortUrlHelper
import app.deeplink.TabNavigator
import common.Json
import helper.Logger
import bridge.JsCallback
import app.remote.TaskRepository
import app.remote.FarmRepository
import app.ad.video.RewardVideoAd
import ad.sdk.AdSdkManager
import app.observer.BaseObserver
import app.sign.SignHelper
import net.Urls as Host
import video.VideoAction
import callback.Callback
import common.Action as CompleteListener
import util.StringUtil
import reward.RewardBridge

class JsBridgeData : Keep {
    /**
     * Values come straight from the parsed JSON; branches turn them into text with string
     * templates, so a missing key becomes the text "null".
     */
    var params: Map<String, Any>? = null
    var path: String? = null
    var func: String? = null

    /**
     * Sets only func; params stay null, so every getParam call on this instance returns null.
     */
    constructor(func: String) {
        this.func = func
    }

    /**
     * parse returns an instance built this way when parsing fails, leaving func, path and params
     * null.
     */
    constructor()

    /**
     * Returns an empty string instead of throwing when serialization fails, so callers must treat
     * "" as failure.
     */
    fun toJson(): String {
        return try {
            Json.serializer().toJson(this)
        } catch (e: Exception) {
            Logger.d(e.toString())
            ""
        }
    }

    /**
     * func: hasImproveInstall
     * getSign              // 获取签名
     * giveHelpShare        // 转发
     * backLastPage         // 返回上一级
     * clickInviteMakingMoney   // 去邀请赚钱提现
     * showInviteProfit   // 邀请赚钱提现
     * goto_daoliu          // 去导流 app
     * callNativeShare      // 分享到微信
     * callNativeShareMoments // 分享到朋友圈
     * showProfile          // 个人信息页
     * showLucky            // 加载转盘数据
     * closeCurPage         // 关闭当前页
     * goRecord             // 打开记录页
     * goShop
     * openApp              // 打开第三方APP 参数 pkgName
     * goto_invokeCode      // 去填写邀请码
     * getUserInfo          // 获取个人信息
     * downloadApk              // 下载APK
     * checkAppInstall      // 检查应用安装 参数 data
     * callShareChannel     // 按渠道分享
     * taskComplete
     * open-web             // 去浏览器
     * closeMall            // 关闭商城页面
     * jumpToMall           // 跳转商城
     * watchAdVideo, callNativeVideo, callVideoTask // 看激励视频
     */
    @Suppress("NestedBlockDepth")
    fun <F : BaseFragment<*>> dispatch(host: F, callback: JsCallback, data: JsBridgeData?) {
        // An empty func returns here, before any branch runs and with no reply to the page.
        if (StringUtil.isEmpty(this.func)) {
            return
        }
        // Only these three types are caught. A missing or non-numeric value fails toInt with
        // NumberFormatException, and a host that is not a BrowserNoBarLeadApp fails its cast with
        // ClassCastException. Both end with a stack trace and no reply, and any other exception
        // reaches the caller.
        try {
            this.dispatchFunc(host, callback, data)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * Declares the exceptions that dispatch catches; code that calls this directly must handle
     * them itself.
     */
    @Throws(NumberFormatException::class, NullPointerException::class, ClassCastException::class)
    fun <F : BaseFragment<*>> dispatchFunc(host: F, callback: JsCallback, data: JsBridgeData?) {
        when (func) {
            "watchAdVideo", "callNativeVideo" -> {
                // When DeepLinkChecker.check() is true, the page gets "success" at once and no
                // video is shown.
                if (DeepLinkChecker.check()) {
                    callback.onCallBack("success")
                    return
                }
                val origin = "${getParam("origin")}"
                // The toast param replaces the default prompt shown with the video.
                val message = (getParam("toast") ?: "观看完视频可获得奖励…").toString()
                // The success reply and the RewardBridge registration run only in videoComplete,
                // after the video finishes.
                val rewardVideoAd = RewardVideoAd.createWithToast(host.activity, origin, 0, object : VideoAction() {
                    override fun videoComplete() {
                        callback.onCallBack("success")
                        RewardBridge.instance.register()
                    }
                }, EnvironmentIds.fourthId, message)
                // Registered before show(), so a failure while showing reaches the page as
                // "error".
                rewardVideoAd.setFailCallback(object : Callback<String> {
                    override fun back(msg: String) {
                        callback.onCallBack("error")
                    }
                })
                rewardVideoAd.show()
            }
            "callVideoTask" -> {
                // Params are parsed before the deep-link check, so a taskId of "12" gives 12. A
                // missing taskId ("null") throws here, and the page gets no reply even when the
                // check would pass.
                val taskId = "${getParam("taskId")}".toInt()
                val taskType = "${getParam("taskType")}"
                // origin defaults to 0. A value of 1 completes the task through finishAdVideoTask,
                // and any other value, such as 0 or 2, goes through finishBusinessTask.
                val origin = (getParam("origin") ?: 0).toString().toInt()
                if (DeepLinkChecker.check()) {
                    callback.onCallBack("success")
                    return
                }
                val rewardVideoAd = RewardVideoAd.createWithToast(host.activity, "看视频任务", 0, object : VideoAction() {
                    override fun videoComplete() {
                        RewardBridge.instance.register()
                        if (origin == 1) {
                            // In this branch "success" is sent from onSuccess of the completion
                            // request, not when the video ends.
                            TaskRepository.finishAdVideoTask(taskId, taskType).subscribe(object : BaseObserver<VmResultString>(host.disposable) {
                                override fun onSuccess(vm: VmResultString) {
                                    callback.onCallBack("success")
                                }
                            })
                        } else {
                            TaskRepository.finishBusinessTask(taskId, taskType).subscribe(object : BaseObserver<VmResultString>(host.disposable) {
                                override fun onSuccess(vm: VmResultString) {
                                    callback.onCallBack("success")
                                }
                            })
                        }
                    }
                }, EnvironmentIds.fourthId)
                rewardVideoAd.setFailCallback(object : Callback<String> {
                    override fun back(msg: String) {
                        callback.onCallBack("error")
                    }
                })
                rewardVideoAd.show()
            }
            "callNativeShareMoments" -> {
                // taskId is parsed first, so a bad value stops the branch before the share or the
                // report starts.
                val taskId = "${getParam("taskId")}".toInt()
                ShareHelper.instance.fetchShareUrl(host.activity, "moment")
                // The share-URL fetch and this report start independently; the reply waits only
                // for the report to succeed.
                TaskRepository.shareTask(taskId).subscribe(object : BaseObserver<VmResultString>(host.disposable) {
                    override fun onSuccess(vm: VmResultString) {
                        callback.onCallBack("success")
                    }
                })
            }
            "callNativeShare" -> {
                // Shares to WeChat with no task report and no reply to the page.
                ShareHelper.instance.fetchShareUrl(host.activity, "wechat")
            }
            "taskComplete" -> {
                val gold = "${getParam("gold")}".toInt()
                val type = "${getParam("type")}"
                when (type) {
                    "2_1", "2_2", "2_3", "2_4", "2_5", "2_6", "3_1", "3_2" -> {
                    }
                }
            }
            "closeMall" -> {
                onBeforeClose(host)
                host.close()
            }
            "getSign" -> {
                callback.onCallBack(SignHelper.sign())
            }
            "showInviteProfit", "clickInviteMakingMoney" -> {
                host.showFragment(FragmentInviteMoney.newInstance())
            }
            "closeCurPage", "backLastPage" -> {
                // Both names close the page and then switch to the home tab.
                host.close()
                TabNavigator.toHome()
            }
            "goRecord" -> {
                // record.html is resolved through ShortUrlHelper before it opens in a new
                // BrowserManor.
                host.showFragment(BrowserManor.newInstance(ShortUrlHelper.instance.resolveShortUrl("record.html")))
            }
            "giveHelpShare" -> {
                val url = "${getParam("url")}"
                val desc = "${getParam("desc")}"
                val title = "${getParam("title")}"
                // A missing url, title or desc reaches the share call as the text "null".
                ShareHelper.instance.shareWebpageToWeChat(host.activity, url, title, desc, 0)
            }
            "goShop" -> {
            }
            "openApp" -> {
                // Only a BrowserNoBarLeadApp host can launch apps; any other host throws
                // ClassCastException, which dispatch catches.
                val packName = "${getParam("pkgName")}"
                Log.e(TAG, "===pkgName$packName")
                (host as BrowserNoBarLeadApp).launchInstalledApp(packName)
            }
            "callShareChannel" -> {
                val channel = "${getParam("channel")}"
                // Only the four listed channels are shared. For example, "weibo" is reported
                // through ErrorLog as "channel_errorweibo" and nothing is shared.
                when (channel) {
                    "wechat", "moment", "qzone", "qq" -> {
                        ShareHelper.instance.fetchShareUrl(host.activity, channel)
                    }
                    else -> {
                        ErrorLog.uploadTopicShare("share", "channel_error$channel")
                    }
                }
            }
            "showProfile" -> host.showFragment(HomeProfile.newInstance())
            "goto_invokeCode" -> {
                // The page gets "success" when the fill-code fragment runs the listener, not when
                // the fragment opens.
                host.showFragment(FillCodeFragment.newInstance(object : CompleteListener {
                    override fun run() {
                        callback.onCallBack("success")
                    }
                }))
            }
            "getUserInfo" -> {
                // With no user, the nickname and photo URL become empty strings; the reply is the
                // RankUser as JSON.
                val userInfo = RankUser(App.user?.nickName ?: "", App.user?.photoUrl ?: "")
                callback.onCallBack(Json.toJson(userInfo))
            }
            "showLucky" -> {
                // Rapid repeated clicks skip the wheel-data request.
                if (!ClickThrottle.isRapidClick()) {
                    FarmRepository.getWheelData().subscribe(object : BaseObserver<VmWheelData>(host.disposable) {
                        override fun onSuccess(vm: VmWheelData) {
                        }
                    })
                }
            }
            "downloadApk" -> {
                // All five params pass to bindLeadItem as text, and the host must be a
                // BrowserNoBarLeadApp.
                val url = "${getParam("url")}"
                val appName = "${getParam("appName")}"
                val appLogo = "${getParam("appLogo")}"
                val pkgName = "${getParam("pkgName")}"
                val pkgId = "${getParam("pkgId")}"
                (host as BrowserNoBarLeadApp).bindLeadItem(url, appName, appLogo, pkgName, pkgId)
            }
            "checkAppInstall" -> {
                val data = "${getParam("data")}"
                // The host turns the data param into a JSON string, which goes back to the page
                // unchanged.
                val dataJson = (host as BrowserNoBarLeadApp).toJsonString(data)
                Log.e(TAG, "===dataJson$data")
                callback.onCallBack(dataJson)
            }
            "hasImproveInstall" -> {
                val install = AdSdkManager.getInstance().hasDownloadTask()
                // The boolean goes back as the text "true" or "false".
                val value = if (install) "true" else "false"
                callback.onCallBack(value)
            }
            "goto_daoliu" -> {
                // Opens the lead-app page at the API address that ShortUrlHelper resolves.
                host.showFragment(BrowserNoBarLeadApp.create(ShortUrlHelper.instance.resolveUrl(Host.apiLeadingApp())))
            }
            "open-web" -> {
                val url = "${getParam("url")}"
                // The url param opens unchanged; a missing one becomes "null".
                host.showFragment(BrowserManor.newInstance(url))
            }
            "jumpToMall" -> {
                // Closes this page first, then switches to the mall tab.
                host.close()
                TabNavigator.toMall()
            }
        }
    }

    fun <F : BaseFragment<*>> onBeforeClose(host: F) {

    }

    /**
     * Returns null both when params is null and when the key is absent, so callers can't tell the
     * two apart.
     */
    fun getParam(key: String): Any? {
        return if (params != null) {
            params!![key]
        } else {
            null
        }
    }

    companion object {
        const val TAG = "JsBridgeData"

        /**
         * Any parse failure is logged and replaced by an empty instance with null func and params.
         */
        fun parse(json: String?): JsBridgeData {
            return try {
                val dataBean: JsBridgeData = Json.gson().fromJson(json, JsBridgeData::class.java)
                return dataBean
            } catch (e: Exception) {
                Logger.d(e.toString())
                JsBridgeData()
            }
        }
    }
}

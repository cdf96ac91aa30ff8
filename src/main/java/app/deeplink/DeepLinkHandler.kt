package app.deeplink

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.util.Log
import ad.sdk.AdSdkManager
import app.ad.video.RewardVideoAd
import app.remote.FarmRepository
import com.mivono.base.ui.BaseFragment
import com.android.base.application.BaseApp
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.controller.task.BrowserReadTask
import com.bravatro.duoduohuayuan.game.fragment.FragmentInviteMoney
import com.bravatro.duoduohuayuan.game.fragment.HomeProfile
import com.bravatro.duoduohuayuan.game.overlay.OverlayFillAddress
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserNoActionBar
import util.ToastUtil
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds
import util.StringUtil
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 通用schema处理解析
 */
object DeepLinkHandler {
    /**
     * Exposes the object as a static field, so Java callers can write DeepLinkHandler.instance.
     */
    @JvmField
    val instance = this

    /**
     * 处理deepLink
     * @param temp 为 false 时先关闭当前 fragment 再切换 tab
     * @return 是否已处理
     */
    @SuppressLint("CheckResult")
    fun handleDeepLink(fragment: BaseFragment<*>?, schema: String?, temp: Boolean): Boolean {
        // flag stays false unless a branch below sets it, so an unmatched path returns false.
        var flag = false
        if (StringUtil.isEmpty(schema) || fragment == null) {
            return flag
        }
        val maps = HashMap<String, String>()
        val path = parseSchema(schema!!, maps)
        if (path != null) {
            // Paths are compared as whole, case-sensitive strings, so a trailing slash or a
            // different case falls through with flag false.
            when (path) {
                "ne://invite-code" -> {
                    flag = true
                }
                "ne://invite-page" -> {
                    flag = true
                }
                "ne://go-lucky" -> {
                    // Rapid repeated taps skip the wheel request, but the path still counts as
                    // handled.
                    if (!ClickThrottle.isRapidClick()) {
                        // The observer receives the fragment's disposable container, so the
                        // subscription is tied to that fragment.
                        FarmRepository.getWheelData().subscribe(WheelDataCallback(fragment, fragment.disposable))
                    }
                    flag = true
                }
                "ne://battery_task" -> {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        BatteryOptimizationChecker.isIgnoringBatteryOptimizations(fragment.requireContext())
                    }
                    flag = true
                }
                "ne://read_task" -> {
                    val url = maps["url"]
                    val inner = maps["inner"]
                    val timeReq = maps["time"]
                    val taskId = maps["taskId"]
                    val jumpTimes = maps["jumpTimes"]
                    val waterMin = maps["waterMin"]
                    val waterMax = maps["waterMax"]
                    val type = maps["type"]
                    Log.e("HDeepLink", "====tasktype$type")
                    // If any of taskId, inner, time, url or jumpTimes is missing or empty, the
                    // method returns false at once; waterMin, waterMax and type may be absent.
                    if (taskId.isNullOrEmpty() || inner.isNullOrEmpty() || timeReq.isNullOrEmpty() || url.isNullOrEmpty() || jumpTimes.isNullOrEmpty()) {
                        return false
                    } else if (url == "chuanshanjia") {
                        flag = true
                        // A non-numeric taskId makes toInt throw NumberFormatException, which is
                        // not caught here and leaves handleDeepLink.
                        showRewardTask(fragment, taskId?.toInt() ?: -1, type ?: "")
                    } else {
                        var urls = url
                        try {
                            // parseParam has already decoded the value once, so this is a second
                            // pass; for example, %253A in the schema becomes %3A there and : here.
                            urls = URLDecoder.decode(urls, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        // Only the types -1, 3_1 and 2_5 act. Any other type, null included, opens
                        // nothing, but flag is still set to true below.
                        when (type) {
                            "-1" -> {
                                // waterMin and waterMax pass through as null when absent. The
                                // fragment is built before inner is checked, even if it ends up
                                // not shown.
                                val browser = BrowserReadTask.newInstance(
                                        fragment, urls, timeReq?.toInt() ?: 0,
                                        taskId?.toInt() ?: -1, type, waterMin?.toInt(), waterMax?.toInt(), 0, jumpTimes?.toInt()
                                        ?: 2)
                                // inner 1 shows the reading browser inside this fragment stack,
                                // and 0 hands the url and time to TaskLauncher instead. Any other
                                // value opens nothing.
                                if ("1" == inner) {
                                    fragment.showFragment(browser)
                                } else if ("0" == inner) {
                                    TaskLauncher.creator?.get()?.openTask(fragment, urls, timeReq, taskId?.toInt() ?: -1)
                                }

                            }
                            "3_1" -> {
                                val browser = BrowserReadTask.newInstance(
                                        fragment, urls, timeReq?.toInt() ?: 0,
                                        taskId?.toInt() ?: -1, type, waterMin?.toInt(), waterMax?.toInt(), 0, jumpTimes?.toInt()
                                        ?: 2)
                                if ("1" == inner) {
                                    fragment.showFragment(browser)
                                } else if ("0" == inner) {
                                    TaskLauncher.creator?.get()?.openTask(fragment, urls, timeReq, taskId?.toInt() ?: -1)
                                }
                            }
                            "2_5" -> {
                                // Type 2_5 ignores the url and opens the reader from AdSdkManager.
                                AdSdkManager.getInstance().openReader(null)
                            }
                        }
                    }

                    flag = true
                }
                "ne://go-sign" -> {
                    val url = ShortUrlHelper.resolveShortUrl("punchCard.html")
                    val browser = BrowserNoActionBar.newInstance(url)
                    fragment.showFragment(browser)
                    flag = true
                }
                "ne://go-sale" -> {
                    // parseBoolean yields true only for true in any letter case; a missing guide
                    // or any other value gives false.
                    val flag_hint = java.lang.Boolean.parseBoolean(maps["guide"])
                    // For example, guide=TRUE appends &isGuide=true to the resolved mall page
                    // address.
                    val url = ShortUrlHelper.resolveShortUrl("mall.html") + "&isGuide=" + flag_hint.toString()
                    val browser = BrowserNoActionBar.newInstance(url)
                    fragment.showFragment(browser)
                    flag = true
                }
                "ne://go-card" -> {
                    flag = true
                }
                "ne://notification_task" -> {

                    flag = true
                }

                "ne://setting-whitelist" -> {
                    // A non-numeric taskId throws inside the try and is only logged; the path
                    // still returns true.
                    try {
                        val taskId = maps["taskId"]
                        taskId?.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    flag = true
                }
                "ne://check_app_task" -> {
                    val appId = maps["taskId"]
                    val taskId = appId?.toInt() ?: 0

                    flag = true
                }

                "ne://reward_video" -> {
                    try {
                        val taskId = maps["taskId"]
                        val type = maps["isDiamond"]
                    } catch (e: Exception) {
                        ToastUtil.show("出现异常啦，稍后再试吧！" + e.message)
                        e.printStackTrace()
                    }

                    flag = true
                }

                "ne://my-calculature" -> {
                    flag = true
                }
                "ne://go-exchange-record" -> {
                    val url = ShortUrlHelper.resolveShortUrl("exRecord.html")
                    fragment.showFragment(BrowserNoActionBar.newInstance(url))
                    flag = true
                }

                "ne://go-catch-fish" -> {
                    // The catch-fish and treasure-hunt paths open the same page, read from the
                    // minigame_url string resource and resolved as a full address.
                    val url = ShortUrlHelper.resolveUrl(miniGameUrl())
                    fragment.showFragment(BrowserNoActionBar.newInstance(url))
                    flag = true
                }

                "ne://go-treasure-hunt" -> {
                    val url = ShortUrlHelper.resolveUrl(miniGameUrl())
                    fragment.showFragment(BrowserNoActionBar.newInstance(url))
                    flag = true
                }

                "ne://go-mine" -> {
                    fragment.showFragment(HomeProfile.newInstance())
                    flag = true
                }
                "ne://tab_me" -> {
                    // With temp false, the current fragment closes before the tab switch; with
                    // temp true, it is left open.
                    if (!temp)
                        fragment.close()
                    TabNavigator.showMe()
                    flag = true
                }
                "ne://tab_lucky" -> {
                    if (!temp)
                        fragment.close()
                    TabNavigator.showLucky()
                    flag = true
                }
                "ne://tab_task" -> {
                    if (!temp)
                        fragment.close()
                    TabNavigator.showTask()
                    flag = true
                }

                "ne://go-invite-profit" -> {
                    fragment.showFragment(FragmentInviteMoney.newInstance())
                    flag = true
                }
                "ne://open-web" -> {
                    val url = maps["url"]
                    // resolveUrl decides whether url is a full address or a short page name; a
                    // missing url becomes an empty short name.
                    val b = BrowserManor.newInstance(resolveUrl(url))
                    fragment.showFragment(b)
                    flag = true
                }
                "ne://open-web-no-actionbar" -> {
                    val url = maps["url"]
                    fragment.showFragment(BrowserNoActionBar.newInstance(resolveUrl(url)))
                    flag = true
                }
                "ne://go-withdraw" -> {
                    fragment.showFragment(BrowserNoActionBar.newInstance(ShortUrlHelper.resolveShortUrl("mall.html")))
                    flag = true
                }
                "ne://openImproveInstall" -> {
                    AdSdkManager.getInstance().openApkTaskActivity(fragment.activity)
                    flag = true
                }
                "ne://go-rank" -> {
                    fragment.showFragment(BrowserNoActionBar.newInstance(ShortUrlHelper.resolveShortUrl("rank.html")))
                    flag = true
                }
                "ne://open60sTasks" -> {
                    val url = maps["url"]
                    flag = true
                }
                "ne://goto-address" -> {
                    fragment.showFragment(OverlayFillAddress())
                    flag = true
                }
            }
        }
        return flag
    }

    /**
     * 解析schema,获取path
     */
    fun parseSchema(schema: String, params: HashMap<String, String>?): String {
        var schema = schema
        var path = ""

        // 参数值在 parseParam 中逐个解码; 整串先解码会把 url 参数里编码的 & = 当成分隔符
        // 判断是否有参数
        if (schema.contains("?")) {
            // 如果有参数，获取path和参数的分割线
            val segmentPath = schema.indexOf("?")
            // 获取path部分，到分割线之前
            path = schema.substring(0, segmentPath)
            // 获取参数部分，在分割线后面
            val segmentParam = schema.substring(segmentPath + 1, schema.length)

            // 如果之后的参数有&符合，说明有多个参数，分村切割取出
            if (segmentParam.contains("&")) {
                // 切割后分别解析每个参数
                segmentParam.split("&").toTypedArray().forEach { parseParam(it, params) }
            } else {// 只有一个参数，直接解析，再保存到map里面
                // A query without & is a single parameter; splitting it would yield the same one
                // piece, so both branches store the same result.
                parseParam(segmentParam, params)
            }
        } else {
            // Without a ?, the whole string is the path and params is left untouched.
            path = schema
        }
        return path
    }

    /**
     * 解析参数
     */
    fun parseParam(param: String, params: HashMap<String, String>?) {
        // 按照等号来分割参数，左边是key，右边是value
        val p = param.split("=").toTypedArray()
        // Keys are not decoded, only values. A later duplicate key overwrites the earlier value,
        // so the last occurrence wins.
        try {
            // A piece without = is skipped. In key= the value is the empty string, and in a=b=c
            // only b is stored, because just p[1] is used.
            if (p.size > 1 && params != null) {
                // The one-argument URLDecoder.decode uses the platform default charset and throws
                // IllegalArgumentException on a malformed escape such as a lone %, which the catch
                // below handles.
                params.put(p[0], URLDecoder.decode(p[1]))
            }
        } catch (e: Exception) {
            e.printStackTrace()

            try {
                if (params != null) {
                    // The retry rewrites each % not followed by two hex digits as %25, so 50%off
                    // decodes to 50%off instead of failing. A second failure is only logged, and
                    // the key stays unset.
                    params.put(p[0], URLDecoder.decode(p[1].replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")))
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

    }

    /**
     * Absolute http or https addresses go to ShortUrlHelper.resolveUrl. Anything else, null
     * included, is passed to resolveShortUrl as a page name, with null becoming the empty string.
     */
    fun resolveUrl(url: String?): String {
        return if (isHttpUrl(url)) {
            ShortUrlHelper.resolveUrl(url!!)
        } else {
            ShortUrlHelper.resolveShortUrl(url.orEmpty())
        }
    }

    fun isHttpUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val lowerCaseUrl = url.lowercase()
        return lowerCaseUrl.startsWith("http://")
                || lowerCaseUrl.startsWith("https://")
    }

    /** The mini games' page: a setting, so that it points at this machine. */
    fun miniGameUrl(): String = BaseApp.instance().getString(R.string.minigame_url)

    /**
     * Shows a reward video on the fragment's activity. VideoRewardCallback reports completion for
     * taskId and type, and load failures go to EmptyCallback, which ignores them.
     */
    fun showRewardTask(fragment: BaseFragment<*>, taskId: Int, type: String) {
        val ad = RewardVideoAd.create(
                fragment.activity,
                "穿山甲任务",
                0,
                VideoRewardCallback(taskId, type, fragment), EnvironmentIds.videoAdId())
        ad.setFailCallback(EmptyCallback)
        ad.show()
    }
}

/*
 * Gates, loads and plays a rewarded video ad, and reports a finished watch to the caller's
 * RewardListener. create only fills fields. show checks a deep-link hook, today's count against
 * the configured maximum, and a three-second gap since lastAdTime, then toasts tipMessage and
 * calls loadAd. On load, renderType 1 plays the ad in place under a RewardAdListener, while
 * renderType 2 opens it in an AdFragment. The companion's lastAdTime is shared by all instances,
 * and the rewarded flag carries reward events to the close handler.
 */
package app.ad.video

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.AdEntity
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.ui.NavigatorActivity
import com.bravatro.duoduohuayuan.controller.other.AdFragment
import com.bravatro.duoduohuayuan.remote.model.VmConf
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import adlistener.AdCallback
import adlistener.RewardAdListener
import deeplink.DeepLinkChecker
import stats.AdStatistics
import pkg.PkgModifyManager
import org.cocos2dx.javascript.AppActivity
import util.ThreadUtils
import util.ToastUtil
import app.observer.BaseObserver
import app.remote.ChannelApi
import listener.RewardListener
import video.VideoAction
import callback.Callback
import callback.CancelCallback

class RewardVideoAd {

    companion object {

        /**
         * Time in milliseconds passed to recordAdTime, shared across instances. The value 0 means
         * no watch has been recorded yet, and show then imposes no wait.
         */
        private var lastAdTime = 0L

        fun recordAdTime(time: Long) {
            lastAdTime = time
        }

        /**
         * Only stores its arguments. Nothing is requested until show passes its checks.
         */
        fun create(
            activity: Activity?,
            adPage: String?,
            position: Int,
            rewardListener: RewardListener?,
            requestPosId: Int,
            tipMessage: String? = "\u89c2\u770b\u5b8c\u89c6\u9891\u53ef\u83b7\u5f97\u5956\u52b1\u2026"
        ): RewardVideoAd {
            return RewardVideoAd().also {
                it.activity = activity
                it.adPage = adPage
                it.position = position
                it.rewardListener = rewardListener
                it.tipMessage = tipMessage
                it.requestPosId = requestPosId
            }
        }

        /** The same with the names the Cocos bridge gives the arguments. */
        fun create(
            activity: Activity?,
            adPage: String?,
            position: Int,
            action: VideoAction?,
            adId: Int,
            msg: String? = "\u89c2\u770b\u5b8c\u89c6\u9891\u53ef\u83b7\u5f97\u5956\u52b1\u2026"
        ): RewardVideoAd = create(activity, adPage, position, action as RewardListener?, adId, msg)

        /** The same as create: show toasts tipMessage when the video starts loading. */
        fun createWithToast(
            activity: Activity?,
            adPage: String?,
            position: Int,
            rewardListener: RewardListener?,
            requestPosId: Int,
            tipMessage: String? = "\u89c2\u770b\u5b8c\u89c6\u9891\u53ef\u83b7\u5f97\u5956\u52b1\u2026"
        ): RewardVideoAd = create(activity, adPage, position, rewardListener, requestPosId, tipMessage)
    }

    /**
     * Set by create. When it is null, loadAd returns null without starting a request.
     */
    private var activity: Activity? = null

    private var adPage: String? = null

    private var position = 0

    private var requestPosId = 0
    private var rewardListener: RewardListener? = null
    private var tipMessage: String? = null
    /**
     * This public var and setFailCallback write the same field. On failure it receives the
     * loader's message through ThreadUtils.post.
     */
    var failCallback: Callback<String>? = null
    private var successCallback: Callback<CAdVideoData<*>>? = null
    private var cancelCallback: CancelCallback? = null

    /**
     * Returns null only when activity is null. Otherwise it returns this before the ad has loaded,
     * and every outcome arrives later through the AdCallback below.
     */
    private fun loadAd(container: ViewGroup?): RewardVideoAd? {
        // The elvis exits loadAd with null when no activity was given. Otherwise the field keeps
        // its value.
        activity = activity ?: return null

        // The request carries requestPosId, adPage and position from create, with the
        // gold-position flag turned off.
        val config = BaseAdRequestConfig.Builder()
            .setRequestPosId(requestPosId)
            .setGoldPosition(false)
            .setAdPage(adPage)
            .setPosition(position)
            .build()
        SdkAdLoader.loadVideo(activity, config, object : AdCallback<CAdVideoData<*>>() {
            override fun onAdLoad(cAdData: CAdVideoData<*>) {
                if (successCallback != null) {
                    // successCallback is read again inside the posted block, so clearing the field
                    // before the post runs skips the call.
                    ThreadUtils.post {
                        successCallback?.back(cAdData)
                    }
                }
                Log.e("AdVideo", "===== adType" + cAdData.adType)
                // renderType picks the path: 1 plays the ad from here, and 2 hands it to an
                // AdFragment. Any other value shows nothing and reports nothing.
                if (cAdData.renderType == 1) {
                    cAdData.showAd(activity)
                    cAdData.setRewardAdListener(object : RewardAdListener() {
                        override fun onAdShow() {
                            // Reset on each show, so a reward left over from an earlier play of
                            // this instance cannot pay out for this one.
                            rewarded = false
                        }

                        override fun onInstalled() {
                            Log.e("AdVideo", "==onInstalled")
                        }

                        override fun onExtraReward() {
                            Log.e("AdVideo", "==onExtraReward")
                        }

                        override fun onDownloadStart() {
                            Log.e("AdVideo", "==onDownloadStart")
                            // Only adType 1055 is reported. Its adEntity is cast with as, so an
                            // entity that is not an AdEntity.AdExt throws ClassCastException.
                            if (cAdData.adType == 1055) {
                                val adExt = cAdData.adEntity as AdEntity.AdExt
                                reportDownload(adExt)
                            }
                        }

                        override fun onAdClose() {
                            Log.e("AdVideo", "==onAdClose")
                            // Payout happens on close, not on reward. One of onVideoComplete,
                            // onReward or onRewardGranted must have set rewarded first: show,
                            // reward, close pays once, while show, close pays nothing. A payout
                            // also starts the next interval and raises today's count.
                            if (rewardListener != null && rewarded) {
                                rewardListener?.videoComplete()
                                recordAdTime(System.currentTimeMillis())
                                AdStatistics.instance.increaseCount()
                            }
                        }

                        override fun onVideoComplete() {
                            // Three separate events set the flag, so whichever one the ad reports
                            // marks the watch as rewarded.
                            rewarded = true
                        }

                        override fun onAdClick(view: View?) {}

                        override fun onReward() {
                            rewarded = true
                        }

                        override fun onDownloading(current: Long, total: Long) {
                            Log.e("AdVideo", "==onDownLoading")
                        }

                        override fun onDownloadFinished() {
                            Log.e("AdVideo", "==onDownloadFinished")
                        }

                        override fun onRewardGranted() {
                            rewarded = true
                        }
                    })
                } else if (cAdData.renderType == 2) {
                    // Only AppActivity and NavigatorActivity can host the fragment. With any other
                    // activity, renderType 2 shows nothing and calls no listener.
                    if (activity is AppActivity) {
                        (activity as? AppActivity)?.open(
                            AdFragment.newInstance(
                                cAdData,
                                object : RewardListener {
                                    // This path records the time and increases the
                                    // AdStatistics count, like the renderType 1 close path.
                                    override fun videoComplete() {
                                        if (rewardListener != null) {
                                            rewardListener?.videoComplete()
                                            recordAdTime(System.currentTimeMillis())
                                            AdStatistics.instance.increaseCount()
                                        }
                                    }
                                })
                        )
                    } else if (activity is NavigatorActivity) {
                        (activity as? NavigatorActivity)?.open(
                            AdFragment.newInstance(
                                cAdData,
                                object : RewardListener {
                                    override fun videoComplete() {
                                        if (rewardListener != null) {
                                            rewardListener?.videoComplete()
                                            recordAdTime(System.currentTimeMillis())
                                            AdStatistics.instance.increaseCount()
                                        }
                                    }
                                })
                        )
                    }
                }
            }

            // Only the message is forwarded. With no failCallback, a failure is silent apart from
            // the log, and cancelCallback is not fired.
            override fun onAdFail(msg: String?) {
                Log.e("AdVideo", "==onAdFail")
                if (failCallback != null) {
                    ThreadUtils.post { failCallback?.back(msg) }
                }
            }
        })

        return this
    }

    /**
     * 上报广告应用下载
     */
    private fun reportDownload(adExt: AdEntity.AdExt) {
        // Sends a channel click tagged INNER_VIDEO with the app name from the package strategy and
        // the ad's appPkgName. The response goes to ReportCallback, whose onSuccess does nothing,
        // so error handling is left to BaseObserver.
        ChannelApi.instance.clickChannel(
            "INNER_VIDEO",
            PkgModifyManager.strategy().appEngName(), adExt.appPkgName
        ).subscribe(ReportCallback())
    }

    /**
     * 上报回调
     */
    class ReportCallback : BaseObserver<VmResultString>() {
        override fun onSuccess(vmHide: VmResultString) {
        }
    }

    /**
     * Volatile, so a write from one listener callback is visible to onAdClose even if the SDK
     * calls them on different threads.
     */
    @Volatile
    private var rewarded = false

    fun setFailCallback(callback: Callback<String>?): RewardVideoAd {
        failCallback = callback
        return this
    }

    /**
     * Returns this when a check stops the load, and otherwise loadAd's result, which is null only
     * when activity is null. The return value therefore does not tell a caller whether an ad was
     * requested.
     */
    fun show(): RewardVideoAd? {
        // DeepLink跳转逻辑
        if (DeepLinkChecker.check()) return this

        // 当日观看视频达到上限
        val adCount = AdStatistics.instance.todayCount()
        // Today's count grows on rewarded renderType 1 closes and renderType 2 completions.
        if (adCount >= VmConf.rememberedNN().maxAdTimes) {
            // Unlike the interval case, no cancel callback fires here, so the caller is not told
            // that the daily limit stopped the ad.
            ToastUtil.show("\u4eca\u65e5\u89c2\u770b\u89c6\u9891\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c\u8bf7\u660e\u65e5\u518d\u6765~")
            return this
        }

        // 两次调用广告时间间隔
        val currentTime = System.currentTimeMillis()
        // Worked example: lastAdTime 10000 and now 12400 give a duration of 2400, which is at most
        // 3000, so the load is blocked. The toast shows 3 - 2400/1000 = 1 second, by integer
        // division. At 13001 the load proceeds.
        val duration = currentTime - lastAdTime
        val minInterval = 3 * 1000
        // A lastAdTime of 0 means nothing has been recorded, so the first show in the process
        // never waits.
        return if (lastAdTime != 0L && duration <= minInterval) {
            ToastUtil.show("\u4e0d\u80fd\u9891\u7e41\u89c2\u770b\u89c6\u9891\uff0c\u8bf7\u4e8e" + (minInterval / 1000 - duration / 1000) + "\u79d2\u540e\u91cd\u8bd5")
            // Only this stop path fires cancelCallback.
            cancelCallback?.onCancel()
            return this
        } else {
            // Toasted as the load starts, before any result, so it appears even when the ad then
            // fails to load.
            ToastUtil.show(tipMessage)
            loadAd(null)
        }
    }
}

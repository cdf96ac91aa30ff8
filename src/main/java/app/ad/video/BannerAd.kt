/*
 * Loads one ad for a slot into a given parent view and lays it out. Factory.create fills in the
 * request fields. Callers then chain withLoadCallback or withFailCallback (or their nullable-typed
 * aliases) and call loadAd, which builds a request config and hands it to SdkAdLoader. On load,
 * the ad is stored, the load callback is posted to the UI thread, and showAd picks a drawing path
 * by render type and attaches click, event, download and dislike listeners. renderAd draws through
 * an AdSdkManager renderer and then adjusts padding or margins per slot id.
 */
package app.ad.video

import callback.AdCallback
import listener.AdInteractionListener
import callback.DislikeListener
import adcallback.DownloadListener
import admanager.AdSdkManager
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.remote.model.VmConf
import common.Action
import callback.Callback
import sdk.config.EnvironmentIds
import deeplink.DeepLinkChecker
import org.cocos2dx.javascript.AppActivity
import util.ThreadUtils
import utils.ViewUtil
import widget.SpacingHelper

class BannerAd {
    private var activity: Activity? = null
    private var adPage: String? = null
    private var position: Int = 0
    private var parentView: ViewGroup? = null

    /**
     * Sent as the request position id, and compared with the EnvironmentIds values in renderAd to
     * choose the spacing.
     */
    private var posId: Int = 0
    private var adWidth: Int = 0
    private var adHeight: Int = 0
    private var failCallback: Callback<String>? = null
    private var loadCallback: Callback<CAdData<*>>? = null

    /**
     * Holds only the most recent loaded ad; each new load replaces it.
     */
    private var cadData : CAdData<*>? = null

    /**
     * Does nothing when no ad has loaded or the stored ad has no adEntity.
     */
    fun destroyAd() {
        cadData?.apply {
            adEntity ?: return@apply
            destroy()
        }

    }

    fun withFailCallback(callback: Callback<String>): BannerAd {
        failCallback = callback
        return this
    }

    fun withLoadCallback(callback: Callback<CAdData<*>>): BannerAd {
        loadCallback = callback
        return this
    }

    /**
     * JvmOverloads gives Java callers a no-argument form as well.
     */
    @JvmOverloads
    fun loadAd(reload: Boolean = true):BannerAd {
        // When the deep link check returns true, no request is made and neither callback ever
        // fires.
        if (DeepLinkChecker.check()) {
            return this
        }
        val adConfig: BaseAdRequestConfig = BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPosition(false)
                .setAdPage(adPage)
                .setAdWidth(adWidth)
                .setAdHeight(adHeight)
                .setPosition(position)
                .setParentView(parentView)
                .build()

        SdkAdLoader.loadAd(activity, adConfig, object : AdCallback<CAdData<*>> {
            // If the activity is already destroyed, the ad is not stored, shown or reported.
            override fun onAdLoad(data: CAdData<*>) {
                activity?.apply {
                    if (isDestroyed) {
                        return@onAdLoad
                    }
                }
                // Kept for destroyAd, which destroys the shown ad with its screen.
                cadData = data
                // The posted block reads loadCallback again, so it uses whatever is set when it
                // actually runs.
                loadCallback?.apply {
                    ThreadUtils.runOnUiThread {
                        loadCallback?.back(data)
                    }
                }
                // showAd is called directly, not through runOnUiThread like the callback above.
                showAd(data)
            }

            // Failure is only logged and posted to failCallback; message may be null despite the
            // Callback<String> type.
            override fun onAdFail(message: String?) {
                Log.e("AdImage", "===onFail")
                failCallback?.apply {
                    ThreadUtils.runOnUiThread {
                        failCallback?.back(message)
                    }
                }
            }
        })
        return this
    }

    /**
     * Needs a parentView that contains adLayout, an activity and data; if any is missing it
     * returns quietly. tvTag may be absent.
     */
    fun renderAd(data: CAdData<*>?) {
        try {
            val tvTag = parentView?.findViewById<View>(R.id.tvTag)
            val adLayout = parentView?.findViewById<ViewGroup?>(R.id.adLayout) ?: return
            val temActivity = activity ?: return
            data ?: return
            val renderType = data.renderType
            val adapter = AdSdkManager.getAdAdapter(renderType) ?: return
            // The renderer runs this Action, which sets the spacing for the slot.
            adapter.setCallback(object : Action {
                override fun run() {
                    // For the second slot, ad types 1007 and 1014 get 5dp padding on every side.
                    // Other types set the tvTag margins to top 15 and bottom 16 minus
                    // multiAdDistance; for example, a distance of 6 gives a bottom margin of 10.
                    // The SpacingHelper is then attached to parentView and shown, and type 1064
                    // also gets a white ad background.
                    if (posId == EnvironmentIds.secondId) {
                        val spacingHelper: SpacingHelper = SpacingHelper()
                            .run {
                                when (data.adType) {
                                    1007, 1014 -> {
                                        val padding = ViewUtil.dp(5)
                                        parentView?.setPadding(padding, padding, padding, padding)
                                        return@run this
                                    }
                                    else -> {
                                        val ad = VmConf.rememberedNN().multiAdDistance
                                        ViewUtil.setMargins(tvTag, 0, 15, 0, 16 - ad)
                                        return@run this
                                    }
                                }
                            }
                            .attachTo(parentView)
                        spacingHelper.show()
                        if (data.adType == 1064) {
                            adLayout?.apply {
                                setBackgroundColor(Color.WHITE)
                            }
                        }
                    } else if (posId == EnvironmentIds.sixthId) {
                        adLayout?.apply {
                            setBackgroundColor(Color.WHITE)
                        }
                    } else {
                        // Every other slot gets 10dp padding on each side.
                        val padding = ViewUtil.dp(10)
                        parentView?.setPadding(padding, padding, padding, padding)
                    }
                }
            })
            // The renderer's second hook gets the shared do-nothing Action.
            adapter.withCallback(NoopCallback)
            adapter.renderAd(data, temActivity, adLayout)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    object NoopCallback:Action{
        override fun run() {

        }
    }

    /**
     * Without a parentView nothing is drawn or registered.
     */
    private fun showAd(data: CAdData<*>) {
        parentView ?: return
        // The parent view is the single entry in the list used for both view arguments of
        // registerClickView.
        val inputLs: MutableList<View> = ArrayList()
        inputLs.add(parentView!!)
        // render
        when (data.renderType) {
            // Types 1 to 3 go through renderAd. Type 4 is drawn as a screen ad only when appState
            // is 1, and, for an AppActivity, only while onFronted is set. Any other type is not
            // drawn, though the listeners below are still attached.
            1, 2, 3 -> renderAd(data)
            4 -> {
                val appState = App.getAppInfo().appState
                if (appState != null && appState == 1) {
                    if (activity is AppActivity) {
                        if ((activity as AppActivity).onFronted) {
                            data.renderScreen(activity)
                        }
                    } else {
                        data.renderScreen(activity)
                    }
                }
            }
        }
        // Clicks are registered on the whole parent view, whatever the render type.
        data.registerClickView(activity, parentView, inputLs, inputLs)
        // The event listener only logs; close and status changes are ignored.
        data.setAdEventListener(object : AdInteractionListener {
            override fun onAdClick(view: View?) {
                Log.d("adSdkDemo", "adSdkDemo **** event: " + "广告点击")
            }

            override fun onAdShow() {
                Log.d("adSdkDemo", "adSdkDemo **** event: " + "广告曝光" + System.currentTimeMillis())
            }

            override fun onRenderFail() {
                Log.d("adSdkDemo", "adSdkDemo **** event: " + "广告渲染失败")
            }

            override fun onADStatusChanged() {}
            override fun onAdClose() {}
        })
        // The download listener only logs; progress and idle states are ignored.
        data.setDownLoadListener(object : DownloadListener {
            override fun onDownLoadStart(totalBytes: String?, fileName: String?) {
                Log.d("adSdkDemo", "adSdkDemo **** download: " + "开始下载")
            }

            override fun onDownloading(progress: Long, totalLength: Long) {
            }

            override fun onIdle() {
            }

            override fun onDownloadFinished() {
                Log.d("adSdkDemo", "adSdkDemo **** download: " + "下载完成")
            }

            override fun onDownloadFailed() {
                Log.d("adSdkDemo", "adSdkDemo **** download: " + "下载失败")
            }

            override fun onInstalled() {
                Log.d("adSdkDemo", "adSdkDemo **** download: " + "安装完成")
            }

            override fun onDownloadPaused() {
                Log.d("adSdkDemo", "adSdkDemo **** download: " + "下载暂停")
            }
        })
        // Choosing a dislike reason hides the parent view first, then forwards the choice to
        // dislikeListener if one is set.
        data.setDislikeListener(object : DislikeListener {
            override fun onSelected(position: Int, value: String?) {
                Log.d("adSdkDemo", "adSdkDemo **** dislike: $value")
                parentView?.apply {
                    visibility = View.GONE
                }
                if (dislikeListener != null) {
                    dislikeListener!!.onSelected(position, value)
                }
            }

            override fun onCancel() {}
        })
    }

    private var dislikeListener: DislikeListener? = null

    /*
     * The profile page hands in callbacks typed for nullable values.
     */
    @Suppress("UNCHECKED_CAST")
    fun setShowListener(callback: Callback<CAdData<*>?>) = withLoadCallback(callback as Callback<CAdData<*>>)

    /** Called when no ad loads. */
    @Suppress("UNCHECKED_CAST")
    fun setLoadFailListener(callback: Callback<String?>) = withFailCallback(callback as Callback<String>)

    companion object Factory {

        // Only copies the arguments; no request is made until loadAd.
        fun create(activity: Activity?,
                   adPage: String?,
                   position: Int,
                   parentView: ViewGroup?,
                   posId: Int,
                   adWidth: Int,
                   adHeight: Int
        ): BannerAd {
            val ad = BannerAd()
            ad.activity = activity
            ad.adPage = adPage
            ad.position = position
            ad.parentView = parentView
            ad.posId = posId
            ad.adWidth = adWidth
            ad.adHeight = adHeight
            return ad
        }
    }

}

/*
 * Wraps the ad SDK singleton: it sets the SDK up with the user's access key, app and channel ids,
 * a built user profile and the per-network app ids, and maps a render type number to a renderer.
 * isInitialized counts the SDK as ready only when both its context and its user property are set.
 * initIfNeeded and updateUserProperty fall back to the full initAdSdk when that is not the case.
 * Errors during setup are caught and printed rather than thrown, and initAdSdk also reports them
 * to the crash reporter.
 */
package admanager

import common.AdLog
import app.ad.render.AdRenderer
import app.ad.render.DrawAdRenderer
import app.ad.render.NativeAdRenderer
import app.ad.render.TemplateAdRenderer
import ad.sdk.AdSdkManager as AdSdk
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.meltezo.adsdkgroup.hit.UserProperty
import com.meltezo.adsdkgroup.loader.ResponseObserver
import com.meltezo.adsdkgroup.loader.SdkLoaderAd
import com.meltezo.adsdkgroup.loader.convert.BaseResponse
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData
import com.bravatro.duoduohuayuan.application.App
import com.tencent.bugly.crashreport.CrashReport
import util.StringUtil
import config.ProductConfig
import device.DeviceInfo2
import app.deeplink.LocationHelper
import net.Urls
import helper.Logger
import util.ToastUtil

object AdSdkManager {
    fun isInitialized(): Boolean {
        if (AdSdk.getInstance().context == null || AdSdk.getInstance().userProperty == null) {
            return false
        }
        return true
    }

    /**
     * Render types 1, 2 and 3 map to the native, draw and template renderers. Any other number,
     * such as 4, which BannerAd draws as a screen ad itself, gives null.
     */
    fun createAdAdapter(renderType: Int): AdRenderer? {
        when (renderType) {
            1 -> return NativeAdRenderer()
            2 -> return DrawAdRenderer()
            3 -> return TemplateAdRenderer()

        }
        return null
    }

    fun initIfNeeded() {
        if (!isInitialized()) {
            AdSdkManager.initAdSdk()
        }
    }

    /**
     * Same lookup, but a null result also shows a toast and logs a config error, so callers only
     * have to stop on null.
     */
    fun getAdAdapter(renderType: Int): AdRenderer? {
        val adapter = createAdAdapter(renderType)
        if (adapter == null) {
            ToastUtil.show("配置错误!")
            Logger.d("广告配置错误，adType 匹配不上！！！")
        }
        return adapter
    }

    fun initAdSdk() {
        try {
            // App.user may be null here, in which case a null access key is passed to init.
            AdSdk.getInstance().init(BaseApp.instance(), App.user?.accessKey, ProductConfig.instance().appId, ProductConfig.instance().channelId)
            AdSdk.getInstance().isDebug = Urls.isDebugHost()
            // The oaid comes from preferences, with an empty default. The user id is parsed from
            // userIdText only when userId is non-empty, so "123" becomes 123L and an empty or
            // missing id becomes 0. Non-numeric text makes parseLong throw, which lands in the
            // catch below.
            val property = UserProperty.Builder()
                    .setAppid(ProductConfig.instance().appId)
                    .setOaid(Pref.getString("oaid",""))
                    .setUserid(if (StringUtil.isNotEmpty(App.user?.userId)) java.lang.Long.parseLong(App.userIdText()!!) else 0)
                    .setActiveChannel(DeviceInfo2.channel)
                    .setAnonymous(App.isAnonymous())
                    .setFilterRegion(false)
                    .setVestPackge("com.bravatro.duoduohuayuan")
                    .setProduct(ProductConfig.instance().product)
                    .setLocation(arrayOf(LocationHelper.latitude, LocationHelper.longitude))
                    .build()
            AdSdk.getInstance().setUserProperty(property)
            // The install tasks on offer, which H5 pages ask about (hasImproveInstall) before the task page opens.
            SdkLoaderAd.getInstance().downLoadTasks().subscribe(object : ResponseObserver<BaseResponse<AdDownLoadTaskData.TaskList>>(null) {
                // Only success is handled; the returned list replaces the stored task data.
                override fun onSuccess(response: BaseResponse<AdDownLoadTaskData.TaskList>) = AdDownLoadTaskData.getInstance().set(response.result)
            })
            AdSdk.getInstance().initGdt(ProductConfig.instance().gdtAppId)
            AdSdk.getInstance().initKs(ProductConfig.instance().ksAppId)
            AdSdk.getInstance().initTt(ProductConfig.instance().ttAppId)
            AdSdk.getInstance().initNovelReader(ProductConfig.instance().novelAppKey)
            // SDK logging is switched on only for preview or debug hosts.
            AdLog.enabled = Urls.isPreview() || Urls.isDebugHost()
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception text is wrapped into a new RuntimeException, so the report carries the
            // message but not the original stack.
            CrashReport.postCatchedException(RuntimeException("广告sdk初始化错误$e"))
        }
    }

    fun updateUserProperty() {
        try {
            // A missing profile means setup never finished, so the full initAdSdk runs and the
            // return skips the edits below, which it already covers.
            val property: UserProperty = AdSdk.getInstance().getUserProperty() ?: run {
                // 配置为null，首次初始化
                initAdSdk()
                return
            }
            // Same id rule as in initAdSdk: 0 when there is no user id.
            property.userid = if (StringUtil.isNotEmpty(App.user?.userId)) java.lang.Long.parseLong(App.userIdText()!!) else 0
            AdSdk.getInstance().setUserProperty(property)
            AdSdk.getInstance().channel = App.user?.accessKey
            AdSdk.getInstance().initNovelReader(ProductConfig.instance().novelAppKey)
        } catch (e: Exception) {
            // Unlike initAdSdk, errors here are only printed and never reported.
            e.printStackTrace()
        }
    }
}

/*
 * Loads a splash ad for one slot and renders it into a parent view. create stores the request
 * fields and an optional SplashAdListener3, and loadSplash (or show) asks SdkAdLoader for the
 * splash ad. On load, the ad is stored and loadCallback is called on the loader's thread with no
 * UI post. The SDK's splash events are then mapped onto the listener: click becomes onClick, while
 * time-over, error and skip all become onDismiss. On failure only failCallback runs.
 */
package app.ad.video

import callback.AdCallback
import adcallback.SplashAdListener
import adlistener.SplashAdListener3
import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import callback.Callback

class SplashAdManager {

    private var activity: Activity? = null

    private var adPage: String? = null

    private var position: Int = 0
    private var parentView: ViewGroup? = null
    private var posId: Int = 0

    private var failCallback: Callback<String>? = null
    private var loadCallback: Callback<CAdSplashData<*>>? = null

    /**
     * Optional; when null, clicks and dismissals are dropped.
     */
    private var splashListener: SplashAdListener3? = null

    private var splashData : CAdSplashData<*>? = null




    fun withFailCallback(callback: Callback<String>): SplashAdManager {
        failCallback = callback
        return this
    }

    fun withLoadCallback(callback: Callback<CAdSplashData<*>>): SplashAdManager {
        loadCallback = callback
        return this
    }

    fun loadSplash(): SplashAdManager {
        SdkAdLoader.loadSplash(activity, posId, false, adPage, position, object : AdCallback<CAdSplashData<*>> {
            // The load callback runs before the splash listener is set and before anything is
            // rendered.
            override fun onAdLoad(data: CAdSplashData<*>) {
                splashData = data
                if (loadCallback != null) {
                    loadCallback?.back(data)
                }
                data.setSplashAdListener(object : SplashAdListener {
                    // Show events are ignored.
                    override fun onAdShow() {

                    }

                    override fun onAdClicked() {
                        splashListener?.apply {
                            onClick()
                        }
                    }

                    override fun onAdTimeOver() {
                        splashListener?.apply {
                            onDismiss()
                        }
                    }

                    override fun onError(message: String?) {
                        splashListener?.apply {
                            onDismiss()
                        }
                    }

                    override fun onAdSkip() {
                        splashListener?.apply {
                            onDismiss()
                        }
                    }
                })
                // The listener is set before renderSplash is called, and parentView may be null
                // here.
                data.renderSplash(activity, parentView)
            }

            override fun onAdFail(message: String?) {
                // failCallback may be null, and so may message.
                failCallback?.back(message)
            }
        })
        return this
    }

    /*
     * The calls of the same steps under the names the hot-start screen gives them: the opening
     * (the loaded ad), the close (no ad) and the show.
     */
    fun setOpenScreenCallback(callback: Callback<CAdSplashData<*>>) = withLoadCallback(callback)

    fun setCloseCallback(callback: Callback<String>) = withFailCallback(callback)

    /**
     * Each call starts a fresh request rather than reusing a loaded splash.
     */
    fun show() = loadSplash()

    companion object Companion {

        // Unlike BannerAd, the activity must be non-null here; the listener may be null.
        fun create(activity: Activity,
                   adPage: String?,
                   position: Int,
                   parentView: ViewGroup?,
                   posId: Int,
                   splashListener: SplashAdListener3?
        ): SplashAdManager {
            val manager = SplashAdManager()
            manager.activity = activity
            manager.adPage = adPage
            manager.position = position
            manager.parentView = parentView
            manager.posId = posId
            manager.splashListener = splashListener
            return manager
        }
    }

}

/*
 * Base class for ad renderers. Each subclass overrides renderAd to draw a CAdData into a view
 * group, then calls notifyCallback, which fires the CancelCallback that setCallback stored.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData
import callback.CancelCallback
import common.Action

abstract class AdRenderer {

    private var renderCallback: CancelCallback? = null

    open fun renderAd(data: CAdData<*>?, activity: Activity, group: ViewGroup?) {

    }

    protected fun notifyCallback() {
        if (renderCallback != null) {
            renderCallback!!.onCancel()
        }
    }

    fun withCallback(callback: CancelCallback?): AdRenderer {
        return this
    }

    /**
     * Returns this so the call can be chained before renderAd. A later call replaces the stored
     * callback, and null clears it, which makes notifyCallback do nothing.
     */
    fun setCallback(callback: CancelCallback?): AdRenderer {
        renderCallback = callback
        return this
    }

    /** The same with the shared no-argument action, as BannerAd passes it. */
    fun setCallback(callback: Action?): AdRenderer = setCallback(callback?.let { CancelCallback { it.run() } })

    fun withCallback(callback: Action?): AdRenderer = this
}

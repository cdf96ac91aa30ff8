/*
 * Clears the group, lets the ad data draw itself into it, and then fires the renderer's callback.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData
import utils.ViewUtil

class DrawAdRenderer : AdRenderer() {

    override fun renderAd(data: CAdData<*>?, activity: Activity, group: ViewGroup?) {
        super.renderAd(data, activity, group)
        ViewUtil.clearViews(group)
        data?.renderDraw(group)
        notifyCallback()
    }
}

/*
 * Fires the callback first, then clears the group and lets the ad data draw its template into it.
 */
package app.ad.render

import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.model.CAdData
import utils.ViewUtil

class TemplateAdRenderer : AdRenderer() {
    override fun renderAd(data: CAdData<*>?, activity: Activity, group: ViewGroup?) {
        super.renderAd(data, activity, group)
        notifyCallback()
        ViewUtil.clearViews(group)
        data?.renderTemplate(group)
    }
}

/*
 * Share entry data holder.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm
import app.deeplink.UrlBuilder

class Share : BaseVm() {
    var channel: String? = null
    var imgurl: String? = null
    /**
     * Each read rebuilds the stored URL with common params, and reading it while unset throws
     * through the !!.
     */
    var shareUrl: String? = null
        get() = UrlBuilder.create(field!!)
            .apply { putCommonParams() }
            .url
}

package com.bravatro.duoduohuayuan.remote.model

import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.model.BaseVmAndRemember

/**
 * The app's settings from the server, kept until the next fetch: the splash ad's wait in
 * milliseconds, the rewarded videos allowed a day, the banner tag's distance, and whether this
 * version is under review (deeplink.DeepLinkChecker).
 */
class VmConf : BaseVmAndRemember() {
    /**
     * rememberedNN returns these defaults until a fetch is kept: a 3000 ms splash wait, 30 videos
     * a day and distance 6.
     */
    var splashAdTimeOut: Long = 3000
    var maxAdTimes = 30
    var multiAdDistance = 6
    var auditing = false

    companion object {
        /** The kept settings, or the defaults before the first fetch. */
        fun rememberedNN(): VmConf = Pref.recall(VmConf::class.java) ?: VmConf()
    }
}

package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/** One ad slot of VmAdConfig, found by its position name. */
class VmAdInfo : BaseVm() {
    var posName: String? = null

    /**
     * The posName values a slot is found by. Changing a string changes which slot that name finds.
     */
    companion object {
        const val PN_SPLASH = "splash"
        const val PN_DOUBLE = "double"
        const val PN_FIXED = "fixed"
        const val PN_VIDEO_LUCKY = "video_lucky"
        const val PN_VIDEO_LUCKY2 = "video_lucky2"
        const val PN_VIDEO_TASK = "video_task"
        const val PN_POPUP = "popup"
        const val PN_DEFAULT_IMAGE = "default_image"
        const val PN_DEFAULT_SPLASH = "default_splash"
        const val PN_DEFAULT_SPLASH2 = "default_splash2"
        const val PN_DEFAULT_VIDEO = "default_video"
    }
}

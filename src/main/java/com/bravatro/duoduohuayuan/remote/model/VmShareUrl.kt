package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * The user's invite page.
 */
class VmShareUrl : BaseVm() {
    /**
     * Null until the server answers, and the invite page can't be shared without it.
     */
    var url: String? = null
}

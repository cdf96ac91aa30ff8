package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * The user as the server keeps it; a restricted user has not bound WeChat yet.
 */
class VmUserInfo : BaseVm() {
    var mobile: String? = null
    var photoUrl: String? = null
    var nickName: String? = null
    var createTime = 0L
    /**
     * Set while WeChat is unbound. A reply without it reads as unrestricted.
     */
    var isRestricted = false
}

package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * An apprentice: name, avatar, when bound and what they earned the user.
 */
class VmApprenticeIndex : BaseVm() {
    var prenticeName: String? = null
    var createTime = 0L
    /**
     * This is what this apprentice earned the user. It stays 0.0 when the reply leaves it out.
     */
    var tributeValue = 0.0
    var prenticeImg: String? = null
}

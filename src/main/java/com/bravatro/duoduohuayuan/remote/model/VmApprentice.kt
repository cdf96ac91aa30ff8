package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * One page of the user's apprentices and how many there are in all.
 */
class VmApprentice : BaseVm() {
    /**
     * This is the total across all pages, not the size of friendList.
     */
    var apprenCount = 0
    var friendList: List<VmApprenticeIndex>? = null
}

/*
 * Account data holder with nullable name, id and photo strings and numeric counters that default
 * to zero.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

class VmAccount : BaseVm() {
    var nickName: String? = null
    var userId: String? = null
    var dec: Long = 0
    var goldAmount = 0
    var todayAmount: Long = 0

    var hashRate: Long = 0
    var photoUrl: String? = null
}

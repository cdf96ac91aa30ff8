package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * One day's earnings from apprentices and from disciples.
 */
class VmCooperRecord : BaseVm() {
    /**
     * The day these two sums belong to, in the form the server writes it.
     */
    var dateMark: String? = null
    var prenticeValue = 0.0
    var discipleValue = 0.0
}

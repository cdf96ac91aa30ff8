package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * A reply whose result is a text.
 */
class VmResultString : BaseVm() {
    /**
     * Null when the reply carries no result, so every reader has to check it.
     */
    var result: String? = null
}

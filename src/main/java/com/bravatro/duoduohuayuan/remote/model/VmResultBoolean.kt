package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * A reply whose result is yes or no.
 */
class VmResultBoolean : BaseVm() {
    /**
     * False by default, so a reply without a result reads as no.
     */
    var result = false
}

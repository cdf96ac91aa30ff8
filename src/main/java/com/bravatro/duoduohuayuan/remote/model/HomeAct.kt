/*
 * Mutable data holder of nullable strings plus a needLogin flag that defaults to false.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

class HomeAct : BaseVm() {
    var content: String? = null
    var desc: String? = null
    var icon: String? = null
    var needLogin = false
    var url: String? = null
}

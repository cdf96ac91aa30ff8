package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * The version check: force is -1 when no update is due.
 */
class VmCheckVersion : BaseVm() {
    var force = -1
}

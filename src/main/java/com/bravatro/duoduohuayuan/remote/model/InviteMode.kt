/*
 * Data holder whose only field is a nullable list of Share entries.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

class InviteMode : BaseVm() {
    var invite: List<Share>? = null
}

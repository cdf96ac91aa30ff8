package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * A disciple (an apprentice's apprentice): name, avatar, when bound and what they earned the user.
 */
class VmDiscipleBean : BaseVm() {
    var discipleName: String? = null
    /**
     * This is what this disciple earned the user. It stays 0.0 when the reply leaves it out.
     */
    var tributeValue = 0.0
    var createTime = 0L
    var discipleImg: String? = null
}

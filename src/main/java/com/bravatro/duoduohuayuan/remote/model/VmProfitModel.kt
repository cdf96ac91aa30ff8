package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

/**
 * Earnings from friends: today's share from apprentices and from their friends (disciples), the
 * total and this year's, the friend count and the user's own master.
 */
class VmProfitModel : BaseVm() {
    var discipleTribute = 0.0
    var apprenTribute = 0.0
    /**
     * The all-time total. Today's shares are apprenTribute and discipleTribute.
     */
    var income = 0.0
    var yearIncome = 0.0
    var friendCount = 0
    var masterImage: String? = null
    var masterNick: String? = null
    var isInvited = false
}

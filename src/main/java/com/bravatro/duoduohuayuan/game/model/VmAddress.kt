package com.bravatro.duoduohuayuan.game.model

/**
 * The address prizes are sent to.
 */
class VmAddress {
    /**
     * Each part may be null when the reply leaves it out.
     */
    var name: String? = null
    var phone: String? = null
    var province: String? = null
    var city: String? = null
    var county: String? = null
    var detail: String? = null
}

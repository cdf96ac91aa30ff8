package com.bravatro.duoduohuayuan.support_tech.push

import androidx.annotation.Keep
import java.io.Serializable

/**
 * interface PushMsg {
 *     title: string
 *     content: string
 *     type: string
 *     id: string
 *     timestamp: string
 * }
 */
@Keep
class PushMsg : Serializable {
    /**
     * Filled by Gson from the push payload; every field may stay null when the key is absent.
     */
    var title: String? = null
    var content: String? = null
    var type: String? = null
    var id: String? = null
    var timestamp: String? = null
}

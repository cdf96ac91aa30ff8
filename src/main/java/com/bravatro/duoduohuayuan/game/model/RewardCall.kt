/*
 * Gson maps the params and result keys; each field has a default, so no arguments are needed.
 */
package com.bravatro.duoduohuayuan.game.model

import com.google.gson.annotations.SerializedName

data class RewardCall(
    @SerializedName("params")
    var params: Params? = Params(),
    @SerializedName("result")
    var result: String? = ""
)

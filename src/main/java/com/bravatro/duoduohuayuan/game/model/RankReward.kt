/*
 * Pairs a rank with its gold; Gson also accepts a "reward" key when reading.
 */
package com.bravatro.duoduohuayuan.game.model

import com.google.gson.annotations.SerializedName

data class RankReward(
    val rank: Int,
    @SerializedName(value = "gold", alternate = ["reward"])
    val gold: Int
)

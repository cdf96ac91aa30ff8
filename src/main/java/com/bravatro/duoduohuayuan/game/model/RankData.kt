/*
 * Holds a player's score, profile, today's and previous rankings, and reward settings.
 */
package com.bravatro.duoduohuayuan.game.model

data class RankData(
    val score: Int,
    val nickName: String?,
    val photo: String?,
    val dayRank: Int?,
    val todayRank: List<Rank>,
    val lastRank: ArrayList<Rank>,
    val rewardConf: RewardConf
)

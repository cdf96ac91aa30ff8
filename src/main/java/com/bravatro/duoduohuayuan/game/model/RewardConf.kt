package com.bravatro.duoduohuayuan.game.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RewardConf(
    val rankLast: Int,
    val rankReward: Array<Conf>,
) : Parcelable {
    /**
     * Overridden because a data class compares Array properties by reference; content comparison
     * makes two configs with equal reward lists equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RewardConf

        if (rankLast != other.rankLast) return false
        if (!rankReward.contentEquals(other.rankReward)) return false

        return true
    }

    /**
     * Must stay consistent with equals, so the array contributes its content hash rather than its
     * identity hash.
     */
    override fun hashCode(): Int {
        var result = rankLast
        result = 31 * result + rankReward.contentHashCode()
        return result
    }

    /**
     * The default toString would print the array's type and identity hash instead of its elements.
     */
    override fun toString(): String {
        return "RewardConf(rankLast=$rankLast, rankReward=${rankReward.contentToString()})"
    }
}

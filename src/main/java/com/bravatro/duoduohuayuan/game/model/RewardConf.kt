/*
 * Holds the last rank and the reward entries for each rank, is parceled by hand, and compares its
 * array by content.
 */
package com.bravatro.duoduohuayuan.game.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RewardConf(
    val rankLast: Int,
    val rankReward: Array<Conf>,
) : Parcelable {
    // Parceled by hand, as Reward is: the build has no Parcelize compiler plugin.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rankLast)
        // Written after rankLast, so createFromParcel must read the int first and then rebuild the
        // array with Conf.CREATOR.
        dest.writeTypedArray(rankReward, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardConf> {
            override fun createFromParcel(source: Parcel) = RewardConf(source.readInt(), source.createTypedArray(Conf.CREATOR)!!)

            override fun newArray(size: Int) = arrayOfNulls<RewardConf>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RewardConf

        if (rankLast != other.rankLast) return false
        // Arrays only compare equal with == when they are the same object, so contentEquals
        // compares them element by element.
        if (!rankReward.contentEquals(other.rankReward)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rankLast
        // Uses the content hash so that instances that are equal under equals also give equal hash
        // codes.
        result = 31 * result + rankReward.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "RewardConf(rankLast=$rankLast, rankReward=${rankReward.contentToString()})"
    }
}

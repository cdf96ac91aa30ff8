package com.bravatro.duoduohuayuan.game.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of RewardConf's rank rewards, parceled with it; nothing reads its fields. Parceled by
 * hand, as Reward is: the build has no Parcelize compiler plugin.
 */
class Conf : Parcelable {

    override fun describeContents() = 0

    /**
     * Nothing is written, so createFromParcel returns an empty Conf. Added fields need writing and
     * reading in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Conf> {
            override fun createFromParcel(source: Parcel) = Conf()

            override fun newArray(size: Int) = arrayOfNulls<Conf>(size)
        }
    }
}

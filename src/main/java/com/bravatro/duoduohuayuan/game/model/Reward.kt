package com.bravatro.duoduohuayuan.game.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can travel in an Intent or Bundle.
 */
@Parcelize
data class Reward(
    val gold: Int
) : Parcelable {
    // Parceled by hand: the Parcelize compiler plugin that @Parcelize asks for has no build for
    // the Maven Kotlin compiler (its registry jar is built for Gradle's shaded compiler).
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(gold)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(source: Parcel) = Reward(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Reward>(size)
        }
    }
}

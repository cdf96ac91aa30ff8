package com.bravatro.duoduohuayuan.game.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can travel in an Intent or Bundle.
 */
@Parcelize
data class Reward(
    val gold: Int
) : Parcelable

/*
 * Visibility shorthands for any View, plus dpToPx, which scales by display density and rounds to
 * the nearest pixel.
 */
package com.mivono.extension.view

import android.content.res.Resources
import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

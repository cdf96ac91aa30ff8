package com.mivono.common

object ClickUtils {

    var lastClickTime = -1L

    /**
     * Returns true when called again within 600 ms of the previous call.
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (lastClickTime == -1L) {
            lastClickTime = currentTime
            return false
        }
        // The first call only records the time; each later call compares against the previous
        // call, and a gap of 600 ms or less counts as fast.
        val flag = currentTime - lastClickTime <= 600
        lastClickTime = currentTime
        return flag
    }

}

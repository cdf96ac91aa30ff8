/*
 * One shared timestamp throttles clicks app-wide. A call within 600 ms of the previous call
 * returns true, and the very first call returns false. The timestamp updates even on rejected
 * calls, so taps 500 ms apart keep being rejected.
 */
package com.mivono.base.ui

object ClickUtils {
    private var lastClickTime: Long = -1

    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis();
        val timeD = now - lastClickTime;
        val isFast = if (lastClickTime == -1L) false else timeD <= 600
        lastClickTime = now;
        return isFast;
    }
}

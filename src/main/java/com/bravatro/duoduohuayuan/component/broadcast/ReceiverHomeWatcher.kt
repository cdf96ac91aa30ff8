/*
 * Turns the system's close-system-dialogs broadcast into a home-key callback. onReceive reads the
 * "reason" extra and, only for "homekey", calls onHomePressed on each entry of the shared
 * companion listener list; the other reasons are matched but do nothing.
 */
package com.bravatro.duoduohuayuan.component.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import util.StringUtil

class ReceiverHomeWatcher : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent.getStringExtra("reason")
            // A missing or empty reason ends handling, so no listener fires.
            if (StringUtil.isEmpty(reason)) return
            when (reason) {
                "homekey" -> {
                    // 短按Home键
                    listeners.forEach { it?.onHomePressed() }
                }
                "recentapps" -> {
                    // 长按Home键 或者 activity切换键
                }
                "lock" -> {
                    // 锁屏
                }
                "assist" -> {
                    // samsung 长按Home键
                }
            }
        }
    }

    interface OnHomeKeyListener {
        fun onHomePressed(): Unit
    }

    companion object {
        /**
         * Shared by all receiver instances; null entries are skipped by the safe call, and entries
         * stay until a caller removes them.
         */
        val listeners = mutableListOf<OnHomeKeyListener?>()
    }
}

/*
 * Service that, on each start, passes the current "HH:mm" time to RewardSchedule's restPatten,
 * then stops itself from a background thread two seconds later.
 */
package com.bravatro.duoduohuayuan.component.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.reward.RewardSchedule
import app.widget.TimeFormatter

class AlarmService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the formatter returns null, restPatten is skipped.
        TimeFormatter.format("HH:mm")?.let { RewardSchedule.getSchedule().restPatten(this, it) }
        Thread {
            try {
                Thread.sleep((2 * 1000).toLong())
                stopSelf()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }.start()
        // START_STICKY lets the system recreate the service after its process is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }
}

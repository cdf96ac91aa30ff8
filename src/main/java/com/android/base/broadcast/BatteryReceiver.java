package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state that the system broadcast (ACTION_BATTERY_CHANGED).
 */
public class BatteryReceiver extends BroadcastReceiver {

    public static boolean isCharging;
    /** Percent, 0 to 100. */
    public static int batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging too.
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The level is scaled to a percent: level 45 on a scale of 50 gives 90. A scale of zero or
        // below gives 0 instead of dividing by zero.
        batteryLevel = scale > 0 ? level * 100 / scale : 0;
    }
}

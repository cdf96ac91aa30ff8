package com.meltezo.adsdkgroup.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.base.application.BaseApp;

import app.AppItem;
import common.AdSpStore;
import download.AppUtils;
import util.ActionListener;

/**
 * Activates an app installed from an ad, which earns its award: the app is opened, and this
 * service times the try: after the item's interval (s) it runs the item's downloaded call and
 * stops. It is kept in AdSpStore as "AppActivateService" meanwhile, so the screen the user comes
 * back to can stop it (a try that was too short).
 */
public final class AppActivateService extends Service {
    /**
     * Hands the item from activate to onStartCommand. Each start takes it once, so a start without
     * a fresh activate stops at once.
     */
    private static AppItem pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void activate(AppItem app) {
        if (AppUtils.openApp(app.packageName())) {
            // Only an app that opened is timed; otherwise no service starts.
            app.onActivate();
            pending = app;
            Context context = BaseApp.instance();
            context.startService(new Intent(context, AppActivateService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppItem app = pending;
        pending = null;
        ActionListener call = app == null ? null : app.downloadedCall();
        if (call == null) {
            // With no item or no downloaded call there is nothing to time.
            stopSelf();
            return START_NOT_STICKY;
        }
        AdSpStore.getInstance().put("AppActivateService", this);
        // A newer start drops the earlier timer, so only the last try earns.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            call.onAction();
            stopSelf();
        }, app.interval() * 1000L);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Clears the entry only while it still names this instance.
        if (AdSpStore.getInstance().get("AppActivateService") == this) {
            AdSpStore.getInstance().put("AppActivateService", null);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

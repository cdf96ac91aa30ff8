// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
// The mediation settings load once initialize has been called; requests made before wait for
// configLoad.
package com.bytedance.msdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAd;

public final class TTMediationAdSdk {
    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> CALLBACKS = new ArrayList<>();

    private TTMediationAdSdk() {
    }

    public static void initialize(Context context, TTAdConfig config) {
        StandInAd.post(() -> {
            configLoaded = true;
            for (TTSettingConfigCallback callback : new ArrayList<>(CALLBACKS)) callback.configLoad();
            CALLBACKS.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        CALLBACKS.add(callback);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }
}

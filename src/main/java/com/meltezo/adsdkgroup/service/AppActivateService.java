package com.meltezo.adsdkgroup.service;

import app.AppItem;
import download.AppUtils;

/** Activates an app installed from an ad, which earns its award: the app is opened. */
public final class AppActivateService {

    private AppActivateService() {
    }

    public static void activate(AppItem app) {
        if (AppUtils.openApp(app.packageName())) {
            app.onActivate();
        }
    }
}

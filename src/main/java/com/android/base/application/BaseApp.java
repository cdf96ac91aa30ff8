package com.android.base.application;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the instance and runs the API environment set-up before
 * the app's own start.
 */
public abstract class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, which runs before ContentProviders and onCreate, so instance()
        // already works that early.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The API environment is set first, so onAppCreate already runs with it in place.
        initApiEnv();
        onAppCreate();
    }

    protected abstract void onAppCreate();

    public abstract String buglyAppId();

    protected abstract void initApiEnv();

    public abstract void clearUser();

    public abstract String getApplicationId();

    public abstract boolean isDebug();
}

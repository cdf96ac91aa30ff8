package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import adcallback.SplashAdListener;

/** A loaded splash ad of one network; renderSplash shows it in the given view. */
public abstract class CAdSplashData<T> {
    public BaseAdRequestConfig config;
    public T adEntity;
    /**
     * Optional and may stay null, so every subclass checks it before each call.
     */
    public SplashAdListener splashAdListener;

    public CAdSplashData(BaseAdRequestConfig config) {
        this.config = config;
    }

    public CAdSplashData(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    /**
     * The type number sent with every hit of this ad.
     */
    public abstract int getAdType();

    /**
     * Called only after the ad has loaded; it adds the ad's view to container.
     */
    public abstract void renderSplash(Activity activity, ViewGroup container);
}

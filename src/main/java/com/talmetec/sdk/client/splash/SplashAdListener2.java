package com.talmetec.sdk.client.splash;

/**
 * A splash listener that is also told the countdown and the skip; both do nothing unless
 * overridden.
 */
public abstract class SplashAdListener2 implements SplashAdListener {

    /**
     * millisUntilFinished is the time left on the splash countdown.
     */
    public void onAdTick(long millisUntilFinished) {
    }

    public void onAdSkip() {
    }
}

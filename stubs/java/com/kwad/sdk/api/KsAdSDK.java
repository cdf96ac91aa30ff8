// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    static boolean isInitialized() {
        return config != null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

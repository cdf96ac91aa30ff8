// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

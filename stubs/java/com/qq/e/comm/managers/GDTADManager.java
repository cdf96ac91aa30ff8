// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /** Stand-in only: the refusal a load of this slot gets, or null. */
    public static AdError refusalOf(String posId) {
        if (!INSTANCE.isInitialized()) return new AdError(2003, "sdk not init");
        return StandInAd.validSlot(posId) ? null : new AdError(4001, "invalid posId: " + posId);
    }
}

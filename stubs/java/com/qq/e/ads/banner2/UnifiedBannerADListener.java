// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();
}

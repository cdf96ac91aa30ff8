// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError error);

    void onAdLoaded();
}

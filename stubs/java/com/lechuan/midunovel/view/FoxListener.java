// Stand-in for the Tuia ("Fox") ad SDK (com.lechuan.midunovel.view), an ad service with no registry
// artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.lechuan.midunovel.view;

public interface FoxListener {
    void onLoadFailed();

    void onFailedToReceiveAd();

    void onReceiveAd();

    void onAdExposure();

    void onAdClick();

    void onAdActivityClose(String data);

    void onCloseClick();
}

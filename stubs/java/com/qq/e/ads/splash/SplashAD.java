// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
// A splash is dismissed when it times out or is skipped.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

public final class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * fetchDelay is ignored here; in the SDK it limits how long the fetch may take.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandInAd.post(() -> {
            AdError refusal = GDTADManager.refusalOf(posId);
            loaded = refusal == null;
            if (loaded) listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000);
            else listener.onNoAD(refusal);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(4014, "ad not loaded"));
            return;
        }
        container.addView(StandInAd.splash(activity, "广点通开屏 " + posId, 0xFF2E7D32, new StandInAd.SplashListener() {
            @Override public void onShow() { listener.onADPresent(); listener.onADExposure(); }
            @Override public void onClick() { listener.onADClicked(); }
            @Override public void onSkip() { listener.onADDismissed(); }
            @Override public void onTimeOver() { listener.onADDismissed(); }
        }), new ViewGroup.LayoutParams(-1, -1));
    }
}

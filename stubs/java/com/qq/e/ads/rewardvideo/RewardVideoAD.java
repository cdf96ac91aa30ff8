// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAd;

public final class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.post(() -> {
            if (!GDTADManager.getInstance().isInitialized()) {
                listener.onError(new AdError(2003, "sdk not init"));
            } else if (!StandInAd.validSlot(posId)) {
                listener.onError(new AdError(4001, "invalid posId: " + posId));
            } else {
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            listener.onError(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        StandInAd.showVideo(activity, "广点通激励视频 " + posId, 0xFF2E7D32, new StandInAd.VideoListener() {
            @Override public void onShow() { listener.onADShow(); listener.onADExpose(); }
            @Override public void onClick() { listener.onADClick(); }
            @Override public void onComplete() { listener.onVideoComplete(); listener.onReward(); }
            @Override public void onClose(boolean completed) { listener.onADClose(); }
        });
    }
}

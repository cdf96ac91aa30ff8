// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAd;

public final class NativeExpressAD2 {

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Size and video options are ignored here; the SDK sends them with the load.
     */
    public void setAdSize(int width, int height) {
    }

    public void setVideoOption2(VideoOption2 option) {
    }

    public void loadAd(int count) {
        StandInAd.post(() -> {
            if (!StandInAd.validSlot(posId)) {
                listener.onNoAD(new AdError(4001, "invalid posId: " + posId));
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeExpressADData2(context, posId));
            listener.onLoadSuccess(ads);
        });
    }
}

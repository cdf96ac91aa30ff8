/*
 * Loads one express template ad through the platform's NativeExpressAD2 as soon as it is built and
 * adapts it to CAdBase. The constructor stores activity, config and callback, then requestAd sizes
 * the request, sets video options and asks for one ad; this object is the load listener, so
 * onLoadSuccess or onNoAD reports back to adCallBack and templateEventListener. renderTemplate
 * wires the ad's event and media listeners and renders it, and the ad view enters the container
 * only on render success. Clicks, exposures and closes go out through those listeners with hits of
 * type 1057.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import callback.AdCallback;

import java.util.List;

/**
 * gdt模版
 */
public class CAdDataGdtTemplate2 extends CAdBase<NativeExpressADData2> implements NativeExpressAD2.AdLoadListener {

    public NativeExpressAD2 nativeExpressAD;
    public Activity mActivity;
    public AdCallback<CAdData> adCallBack;

    /**
     * Changed only by setClosed and read by isClosed; closing the ad in renderTemplate's listener
     * leaves it false.
     */
    public boolean isClosed;


    public CAdDataGdtTemplate2(
            Activity activity,
            BaseAdRequestConfig config,
            AdCallback<CAdData> adCallBack
    ) {
        // Assigned before requestAd because it reads config and mActivity.
        this.config = config;
        this.mActivity = activity;
        this.adCallBack = adCallBack;
        requestAd();
    }

    private void requestAd() {
        // Passing this as listener routes load results to onLoadSuccess and onNoAD below.
        nativeExpressAD = new NativeExpressAD2(mActivity, config.getPosId(), this);
        nativeExpressAD.setAdSize(config.getAdWidth(), config.getAdHeight());
        VideoOption2.Builder builder = new VideoOption2.Builder();
        // Video autoplays muted in the feed and plays with sound on the detail page.
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0);
        nativeExpressAD.setVideoOption2(builder.build());
        // Requests a single ad; onLoadSuccess keeps only the first item.
        nativeExpressAD.loadAd(1);
    }


    /**
     * Empty because clicks reach this class through the AdEventListener set in renderTemplate, not
     * through bound views.
     */
    @Override
    public void registerClickView(
            Activity activity,
            ViewGroup containerView,
            List<View> clickViewList,
            List<View> creativeViewList
    ) {
    }

    @Override
    public void renderTemplate(final ViewGroup viewGroup) {
        super.renderTemplate(viewGroup);
        // adEntity stays null until a load succeeds, so rendering earlier does nothing beyond the
        // super call.
        if (null == adEntity) return;
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }

        adEntity.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                if (templateEventListener != null) {
                    templateEventListener.onAdClick();
                }
                if (eventListener != null) {
                    // A template click has no view of ours, so null is passed.
                    eventListener.onAdClick(null);
                }
                hit("click", false, 1057);
            }

            @Override
            public void onExposed() {
                if (templateEventListener != null) {
                    templateEventListener.onAdShow();
                }
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
                hit("exposure", false, 1057);
            }

            @Override
            public void onRenderFail() {
                if (templateEventListener != null) {
                    templateEventListener.onRenderFail();
                }
                if (eventListener != null) {
                    eventListener.onRenderFail();
                }
            }

            @Override
            public void onRenderSuccess() {
                // Clears the container again so that only the freshly rendered ad view is shown.
                viewGroup.removeAllViews();
                if (null != adEntity.getAdView()) {
                    viewGroup.addView(adEntity.getAdView());
                }
            }

            @Override
            public void onAdClosed() {
                // Removes the view and destroys the ad entity; isClosed is not changed here.
                viewGroup.removeAllViews();
                adEntity.destroy();
                if (templateEventListener != null) templateEventListener.onADClosed();
                hit("close", false, 1057);
            }
        });
        // All media callbacks are empty; video events are not forwarded.
        adEntity.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoCache() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoResume() {
            }
        });
        // Render is called after both listeners are set, so onRenderSuccess and onRenderFail can
        // reach them.
        adEntity.render();
    }

    @Override
    public void destroy() {
        super.destroy();
        // adEntity is null when loading failed; then there is nothing to destroy.
        if (adEntity != null) {
            adEntity.destroy();
        }
    }

    @Override
    public int getAdType() {
        return 1057;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public InteractionType getInteractionType() {
        return null;
    }

    @Override
    public int getMaterialType() {
        return 10003;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public void setClosed() {
        isClosed = true;
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        // A null or empty list counts as failure: both callbacks get the same fixed message and a
        // "download_failed" hit is recorded, while adEntity keeps its earlier value.
        if (list != null && list.size() > 0) {
            adEntity = list.get(0);
            // The template listener is told before adCallBack receives this object.
            if (templateEventListener != null) templateEventListener.onAdLoaded();
            if(adCallBack != null) adCallBack.onAdLoad(this);
        } else {
            if(adCallBack != null) adCallBack.onAdFail("广告加载失败");
            if (templateEventListener != null) {
                templateEventListener.onAdFail("广告加载失败");
            }
            hit("download_failed", false, 1057);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (templateEventListener != null) {
            templateEventListener.onAdFail(adError.toString());
        }
        if (adCallBack != null) adCallBack.onAdFail(adError.toString());
    }
}

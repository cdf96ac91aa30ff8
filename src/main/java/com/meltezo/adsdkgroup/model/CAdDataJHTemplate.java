/*
 * Loads one feed-list template ad through the talmetec SDK when constructed and adapts the
 * returned AdView to CAdBase. The constructor stores activity, config and callback, then requestAd
 * builds a request for one ad of the configured size; onAdLoaded keeps the first view and hands
 * this object to adCallBack. renderTemplate moves the stored view into the given container and
 * renders it, exposures and clicks are forwarded to both listeners with hits of type 1059, and
 * destroy recycles the view.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.feedlist.AdSize;
import com.talmetec.sdk.client.feedlist.AdView;
import com.talmetec.sdk.client.feedlist.FeedListAdListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

import java.util.List;

import utils.ListUtils;

public class CAdDataJHTemplate extends CAdBase<AdView> {

    public Activity mActivity;
    public AdCallback<CAdData> adCallBack;
    public boolean isClosed;

    public CAdDataJHTemplate(
            final Activity activity,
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
        // Width and height come from config, the same values that size the request.
        AdSize size = new AdSize(config.getAdWidth(), config.getAdHeight());
        new AdRequest.Builder(mActivity)
                // 广告位ID
                .setCodeId(config.getPosId())
                // 单次拉取广告数量
                .setAdRequestCount(1)
                // 广告宽高
                .setAdSize(size)
                .build()
                .loadFeedListAd(new FeedListAdListener() {
                    /**
                     * 模板广告加载成功
                     */
                    @Override
                    public void onAdLoaded(List<AdView> adViews) {
                        // A null or empty list is reported only to adCallBack;
                        // templateEventListener is not told, unlike in onAdError.
                        if (ListUtils.isEmpty(adViews)) {
                            adCallBack.onAdFail("jh is empty");
                        } else {
                            // Only the first view is kept, matching the request count of 1.
                            adEntity = adViews.get(0);
                            adCallBack.onAdLoad(CAdDataJHTemplate.this);
                        }
                    }

                    @Override
                    public void onAdError(AdError err) {
                        // The error's toString text goes to both callbacks, and no hit is
                        // recorded.
                        if (templateEventListener != null) {
                            templateEventListener.onAdFail(err.toString());
                        }
                        if (adCallBack != null) {
                            adCallBack.onAdFail(err.toString());
                        }
                    }

                    /**
                     * 广告内容渲染失败
                     */
                    @Override
                    public void onAdRenderFail(AdView view) {
                    }

                    /**
                     * 广告内容渲染成功
                     */
                    @Override
                    public void onAdRenderSuccess(AdView view) {

                    }

                    // Dismissal does nothing here, so isClosed stays as it was.
                    @Override
                    public void onAdDismissed(AdView view) {
                    }

                    /**
                     * 广告曝光
                     */
                    @Override
                    public void onADExposed(AdView view) {
                        if (templateEventListener != null) {
                            templateEventListener.onAdShow();
                        }
                        if (eventListener != null) {
                            eventListener.onAdShow();
                        }
                        // getAdType supplies 1059, the same type used for the click hit.
                        hit("exposure", false, getAdType());
                    }

                    /**
                     * 广告点击
                     */
                    @Override
                    public void onAdClicked(AdView view) {
                        if (templateEventListener != null) {
                            templateEventListener.onAdClick();
                        }
                        if (eventListener != null) {
                            // The SDK's view is not passed on; listeners receive null.
                            eventListener.onAdClick(null);
                        }
                        hit("click", false, getAdType());
                    }

                    /**
                     * 视频播放就绪
                     */
                    @Override
                    public void onVideoLoad() {

                    }

                    /**
                     * 视频开始播放
                     */
                    @Override
                    public void onVideoStart() {

                    }

                    /**
                     * 视频播放暂停
                     */
                    @Override
                    public void onVideoPause() {

                    }

                });
    }

    /**
     * Empty because clicks arrive through onAdClicked in the load listener instead of bound views.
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
        // adEntity is null until a load succeeds, so rendering earlier only runs the super call.
        if (null == adEntity) return;
        // The container is not cleared first; the ad's view leaves its earlier parent, so calling
        // this again moves it rather than adding it twice.
        View view = adEntity.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        viewGroup.addView(view);
        // Rendering happens after the view is attached to the container.
        adEntity.render();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The isRecycled check means a second destroy call does not recycle the view again.
        if (adEntity != null && !adEntity.isRecycled()) {
            // 回收广告
            adEntity.recycle();
        }
    }

    @Override
    public int getAdType() {
        return 1059;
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

    /**
     * Reflects only setClosed; dismissal in the load listener does not set it.
     */
    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public void setClosed() {
        this.isClosed = true;
    }
}

/*
 * Adapts an ad served by the API (an AdExt entity) to CAdBase: getters read title, text, images
 * and links straight from the entity. registerClickView gives every click view a touch listener
 * that stores the last down and up positions and times in the public fields, plus a click listener
 * that records a click hit, notifies eventListener and hands the click to an ApiAdHelper sharing
 * those Point objects. Binding the views also records the impression, and destroy unregisters the
 * helper's receiver if a click ever created one.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.api.ApiAdHelper;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

import java.util.List;

import listener.AdInteractionListener;
import utils.ListUtils;
import util.StringUtil;

public class CAdDataApi extends CAdBase<AdEntity.AdExt> {

    // for API Ad
    public Point pointDown = new Point();
    public Point pointUp = new Point();
    public Point rawPointDown = new Point();
    public Point rawPointUp = new Point();
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN and ACTION_UP seen by the touch listener;
     * both stay 0 until the first touch.
     */
    public long downTime;
    public long upTime;

    public ApiAdHelper apiAdHelper;

    public boolean autoClick = true; // 是否自动点击


    public CAdDataApi(AdEntity.AdExt adInfo3rd, BaseAdRequestConfig config) {
        super(adInfo3rd);
        // Set here because super only receives the entity, while a click passes config on to
        // ApiAdHelper.
        this.config = config;
    }

    @Override
    public void recordImpression(View containerView) {
        super.recordImpression(containerView);
        // Fires the entity's pvUrls exposure trackers with the container view, then notifies the
        // listener and records an exposure hit with type 1009.
        SdkLoaderAd.getInstance().adApiExposureTracks(adEntity.pvUrls, containerView);
        if (eventListener != null) eventListener.onAdShow();
        hit("exposure", isDownloadApp(), getAdType());
    }

    @Override
    public void handleClick(Activity activity, View view, Point[] points) {
        super.handleClick(activity, view, points);
    }

    /**
     * 绑定点击事件
     *
     * @param activity       查找视图儿的 activity, View.onClick 时候传入的可能是广告外层的视图儿，这个时候是找不到 activity 的,所以传进行来
     * @param containerView  包含广告的视图儿
     * @param clickViewList  需要点击跳转事件的视图列表
     * @param creativeViewList 需要绑定创意事件的视图列表
     */
    @Override
    public void registerClickView(
            Activity activity,
            ViewGroup containerView,
            List<View> clickViewList,
            List<View> creativeViewList
    ) {
        // Returning false lets the view handle the event as usual, so the click listener still
        // fires after ACTION_UP, with the points already stored.
        View.OnTouchListener downListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getX and getY are relative to the touched view and getRawX and getRawY to
                    // the screen; both are cut to int, so 12.7 becomes 12.
                    pointDown.x = (int) event.getX();
                    pointDown.y = (int) event.getY();
                    rawPointDown.x = (int) event.getRawX();
                    rawPointDown.y = (int) event.getRawY();
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pointUp.x = (int) event.getX();
                    pointUp.y = (int) event.getY();
                    rawPointUp.x = (int) event.getRawX();
                    rawPointUp.y = (int) event.getRawY();
                    upTime = System.currentTimeMillis();
                }
                return false;
            }
        };

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hit("click", isDownloadApp(), getAdType());
                if (eventListener != null) eventListener.onAdClick(view);
                // The helper is built once on the first click; it gets the same Point objects, so
                // later touches update it, and each click copies its down and up times into it.
                if (null == apiAdHelper) {
                    apiAdHelper = new ApiAdHelper(
                            adEntity,
                            new Point[]{pointDown, pointUp, rawPointDown, rawPointUp},
                            new long[]{downTime, upTime},
                            containerView,
                            config
                    );
                    apiAdHelper.setEventListener(eventListener);
                    apiAdHelper.setDownLoadListener(downLoadListener);
                }
                // The helper's array holds copies of the long values from its first click, so
                // without these two lines every later click would report the first touch's times.
                apiAdHelper.times[0] = downTime;
                apiAdHelper.times[1] = upTime;
                apiAdHelper.doClick(activity, containerView);
            }
        };

        // Only views in clickViewList get listeners; creativeViewList gets none here.
        for (View view : clickViewList) {
            view.setOnTouchListener(downListener);
            view.setOnClickListener(clickListener);
        }
        // Each call records one impression when the views are bound, whether or not the ad has
        // been seen yet.
        recordImpression(containerView);
    }


    @Override
    public void setAdEventListener(AdInteractionListener eventListener) {
        super.setAdEventListener(eventListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // apiAdHelper exists only after a first click, so destroying before any click has no
        // receiver to unregister.
        if (apiAdHelper != null) {
            apiAdHelper.unregisterReceiver();
        }
    }

    @Override
    public int getAdType() {
        return 1009;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public String getTitle() {
        // An empty or null title falls back to the content text.
        return StringUtil.isNotEmpty(adEntity.title) ? adEntity.title : adEntity.content;
    }

    @Override
    public String getDesc() {
        return adEntity.content;
    }

    @Override
    public String getSource() {
        return adEntity.adSource;
    }

    @Override
    public String getImageUrl() {
        // Returns the first image, or "" when imgs is null or empty.
        if (ListUtils.isNotEmpty(adEntity.imgs)) {
            return adEntity.imgs.get(0);
        }
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        return adEntity.imgs;
    }

    @Override
    public boolean isDownloadApp() {
        return getInteractionType() == InteractionType.DOWNLOAD;
    }

    @Override
    public InteractionType getInteractionType() {
        // Order sets precedence: deep link, then download, then landing page; an entity with both
        // dplurl and downloadUrl reports DEEP_LINK, so isDownloadApp is false for it.
        if (StringUtil.isNotEmpty(adEntity.dplurl)) {
            return InteractionType.DEEP_LINK;
        }
        if (StringUtil.isNotEmpty(adEntity.downloadUrl)) {
            return InteractionType.DOWNLOAD;
        }
        if (StringUtil.isNotEmpty(adEntity.lpUrl)) {
            return InteractionType.HTML;
        }
        return InteractionType.UNKNOWN;
    }

    @Override
    public int getMaterialType() {
        // Styles 101, 201 and 301 pass through unchanged; any other value, including 0, maps to
        // 101.
        if (101 == adEntity.style) {
            return 101;
        }
        if (201 == adEntity.style) {
            return 201;
        }
        if (301 == adEntity.style) {
            return 301;
        }
        return 101;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    /**
     * Only the view-relative down and up points; the raw screen points are not included.
     */
    public Point[] getPoint() {
        return new Point[]{pointDown, pointUp};
    }
}

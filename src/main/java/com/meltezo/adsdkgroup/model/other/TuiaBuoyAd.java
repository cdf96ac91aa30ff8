/*
 * Shows a full-size wall ad view from a third-party view library inside a caller-supplied
 * container and loads the ad for a numeric position. The constructor only stores the context,
 * container, position id and page name. render builds the view, replaces the container's contents
 * with it, configures it with the user id and app key held by AdSdkManager, attaches a listener
 * and then loads. Only a click is reported, through SdkHit with the stored page; load failures,
 * exposure and close events are ignored.
 */
package com.meltezo.adsdkgroup.model.other;

import android.content.Context;
import android.view.ViewGroup;

import ad.sdk.AdSdkManager;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxWallView;

/**
 * 推啊平台
 *
 */
public class TuiaBuoyAd {

    public Context context;
    public ViewGroup viewGroup;
    public int posId;
    public String page;

    public TuiaBuoyAd(Context context, ViewGroup viewGroup, int posid, String page) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.posId = posid;
        this.page = page;
    }
    public void render(){
        final FoxWallView foxWallView = new FoxWallView(context, 0);
        // Clearing the container first means repeated render calls leave only the newest wall view
        // inside it.
        viewGroup.removeAllViews();
        foxWallView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(foxWallView);
        foxWallView.setConfigInfo(AdSdkManager.getInstance().getNovelUserId(), AdSdkManager.getInstance().getNovelAppKey());
        foxWallView.setAdListener(new FoxListener() {
            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onAdExposure() {
                //内容曝光

            }

            @Override
            public void onAdClick() {
                SdkHit.appClick(page,"推啊");
                //广告点击

            }

            @Override
            public void onAdActivityClose(String data) {
                //广告跳转页被关闭时触发

            }

            @Override
            public void onCloseClick() {
                //关闭按钮点击
            }
        });
        foxWallView.loadAd(posId);

    }
}

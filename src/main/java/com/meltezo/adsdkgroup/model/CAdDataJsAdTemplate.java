/*
 * Wraps an ad that is loaded by a hidden web view into the SDK's ad model, and draws it as either
 * an image banner or a download card. The constructor adds a 1x1 JsAdWebView to the configured
 * parent view and asks it to load the position's ad. The loaded view becomes adEntity and is
 * passed on to the caller's callback. renderTemplate picks a layout by ad type, reports exposure,
 * and makes the image open the installed app or start a download. A download registers a package
 * receiver that destroy later unregisters.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.jsad.JsAdData;
import com.meltezo.adsdkgroup.model.jsad.JsAdWebView;
import com.meltezo.adsdkgroup.utils.Ui;

import download.Downloader;
import download.AppUtils;
import download.DownloadCallbacks;

import app.AppItem;
import app.UiChangeListener;

import callback.AdCallback;

import java.io.File;
import java.util.List;

import util.ActionListener;
import helper.Logger;

/**
 * The instance is passed to ReceiverApps.addApp when a download starts. onInstalled is the one
 * callback below whose body reports events.
 */
public class CAdDataJsAdTemplate extends CAdBase<JsAdWebView> implements AppItem{

    /**
     * Stays non-null from registerReceivers until unregisterReceiver. The null check in
     * registerReceivers keeps repeated downloads on one receiver.
     */
    public ReceiverApps receiverApps;
    public Activity activity;
    /**
     * May be null, in which case load success and failure go unreported.
     */
    public AdCallback<CAdData> adCallBack;

    public CAdDataJsAdTemplate(Activity activity, BaseAdRequestConfig config, AdCallback<CAdData> callBack) {
        this.activity = activity;
        this.config = config;
        this.adCallBack = callBack;
        // Loading starts inside the constructor, so config must already supply a parent view and a
        // position id.
        loadAd();
    }

    private void loadAd() {

        // A 1x1 web view attached to the parent loads the ad data in the background
        JsAdWebView jsAdWebView = new JsAdWebView(activity);
        // -2 is WRAP_CONTENT. Once addView attaches the view, this same params object is resized
        // to 1x1 below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        config.getParentView().addView(jsAdWebView,layoutParams);
        jsAdWebView.getLayoutParams().width = 1;
        jsAdWebView.getLayoutParams().height = 1;
        jsAdWebView.requestLayout();
        jsAdWebView.loadAd(config.getPosId(), new AdCallback<JsAdWebView>() {
            @Override
            public void onAdFail(String msg) {
                // On failure the hidden view is detached from the parent before the caller is
                // told.
                config.getParentView().removeView(jsAdWebView);
                if (adCallBack != null){
                    adCallBack.onAdFail(msg);
                }
            }

            @Override
            public void onAdLoad(JsAdWebView data) {
                // adEntity is set before the caller hears of the load, because renderTemplate and
                // download read it. On success the web view stays attached to the parent.
                adEntity = data;
                if (adCallBack != null){
                    adCallBack.onAdLoad(CAdDataJsAdTemplate.this);
                }
            }
        });

    }

    @Override
    public int getMaterialType() {
        return 0;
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
    public int getAdType() {
        return 1050;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews, List<View> creativeViews) {

    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        return null;
    }

    @Override
    public void renderTemplate(ViewGroup container) {
        super.renderTemplate(container);
        if (container != null){
            container.removeAllViews();
        }
        // Both sizes come from the configured width, so the card is always 2:1. For example, width
        // 300 gives 300 x 150, and 301 also gives 150 through integer division; each value is
        // passed through Ui.dp2px.
        int width = Ui.dp2px(config.getAdWidth());
        int height = Ui.dp2px(config.getAdWidth()/2);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        JsAdData data = adEntity.getAd();
        View adView = null;
        ImageView adImage = null;
        // Type 1 inflates the banner layout with an image and a title. Type 2 inflates the
        // download layout with an icon, a title and a description. Any other type leaves adView
        // null, so the method returns before any exposure is reported.
        if (adEntity.getAdType() == 1){
            adView = inflater.inflate(R.layout.sdk_layout_ad_js, null);

            adImage = adView.findViewById(R.id.ad_js_image);
            TextView adTitle = adView.findViewById(R.id.ad_js_title);
            Glide.with(activity).load(data.banner).into(adImage);

            adTitle.setText(data.title);


            adView.setTag("ad_js");
            // Inflating with a null root gives a view without layout params, so the view is added
            // first and addView supplies the params that are resized next.
            container.addView(adView);
            adView.getLayoutParams().width = width;
            adView.getLayoutParams().height = height;
            adView.requestLayout();
        }else if (adEntity.getAdType() == 2){
            adView = inflater.inflate(R.layout.sdk_layout_ad_js_download, null);
            adView.setTag("ad_js");

            container.addView(adView);
            adView.getLayoutParams().width = width;
            adView.getLayoutParams().height = height;
            adView.requestLayout();

            adImage = adView.findViewById(R.id.ad_js_image);
            // The cast requires the image's parent in the layout to be a RelativeLayout. Offsets
            // scale with the card height: at 150 px the icon is 87 px square (150*0.58) with a 27
            // px top margin (150*0.18), and the description starts 75 px down.
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
            adImage.getLayoutParams().width = (int) (height*0.58);
            adImage.getLayoutParams().height = (int) (height*0.58);
            imageLayoutParams.topMargin = (int) (height*0.18);
            adImage.requestLayout();

            TextView textDesc = adView.findViewById(R.id.ad_js_des);
            TextView adTitle = adView.findViewById(R.id.ad_js_title);

            RelativeLayout.LayoutParams textDescLayoutParams = (RelativeLayout.LayoutParams) textDesc.getLayoutParams();
            textDescLayoutParams.topMargin = (int) (height*0.5);
            textDesc.requestLayout();

            Glide.with(activity).load(data.advIcon).into(adImage);
            adTitle.setText(data.advTitle);
            textDesc.setText(data.advDesc);
        }
        if (adView == null){
            return;
        }
        // Exposure goes both to the web view and to the SDK hit counter, once for each
        // renderTemplate call that draws a view.
        adEntity.report(JsAdWebView.ACTION_EXPOSURE);
        hit("exposure",true);
        // Only the image gets a click listener; the title and description do not.
        ImageView finalAdImage = adImage;
        finalAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hit("click",true);
                adEntity.report(JsAdWebView.ACTION_CLICK);
                // When the advertised package is already installed, the click opens it and reports
                // an open; otherwise it starts the download path.
                if (AppUtils.isInstalled(data.pkgName)){
                    hit("open",true);
                    adEntity.report(JsAdWebView.ACTION_OPEN_JUMP);
                    AppUtils.openApp(data.pkgName);
                }else {
                    download();
                }
            }
        });
    }

    /**
     * Reports the start of the download, registers the package receiver, then fetches the URL
     * field that matches the ad type. Of the download callbacks, only onSuccess reports an event.
     */
    private void download() {
        hit("download",true);
        adEntity.report(JsAdWebView.ACTION_DOWNLOAD_START);
        Logger.log("开始下载");
        registerReceivers();
        DownloadCallbacks.Listener callbacks = new DownloadCallbacks.Listener() {

            @Override
            public void onReady(long urlLength) {

            }

            @Override
            public void onFailure(String tip) {

            }

            @Override
            public void onLoading(long progressInt, long urlLength) {

            }

            @Override
            public void onSuccess(File file) {
                hit("download_finish",true);
                adEntity.report(JsAdWebView.ACTION_DOWNLOAD_FINISH);
            }
        };

        // Type 1 ads carry their link in appDownloadUrl, while type 2 ads carry it in
        // downloadLink.
        if (adEntity.getAdType() == 1){
            Downloader.getInstance().download(adEntity.getAd().appDownloadUrl, callbacks);
        }else if (adEntity.getAdType() == 2){
            Downloader.getInstance().download(adEntity.getAd().downloadLink, callbacks);
        }
    }



    @Override
    public void destroy() {
        // Also drops the package receiver if a download registered one.
        super.destroy();
        unregisterReceiver();
    }


    public void registerReceivers() {
        // The filter matches package added and replaced broadcasts. Those intents carry a package:
        // data URI, so the filter needs the data scheme for them to match.
        if (receiverApps == null){
            receiverApps = new ReceiverApps();
            ReceiverApps.addApp(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            intentFilter.addDataScheme("package");
            activity.registerReceiver(receiverApps, intentFilter);
        }
    }

    public void unregisterReceiver() {
        // receiverApps is reset to null, so a second call does not unregister the same receiver
        // again.
        if (receiverApps != null){
            activity.unregisterReceiver(receiverApps);
            receiverApps = null;
        }
    }
    @Override
    public int interval() {
        return 0;
    }

    @Override
    public String packageName() {
        return null;
    }

    @Override
    public int source() {
        return 0;
    }

    @Override
    public void setPackageName(String packageName) {

    }

    @Override
    public void onDownload() {

    }

    @Override
    public void onDownloadFinish() {

    }

    @Override
    public void onInstalled() {
        // The install and open events are both reported together, here at install time.
        hit("install_finished",true);
        adEntity.report(JsAdWebView.ACTION_DOWNLOAD_INSTALL);
        adEntity.report(JsAdWebView.ACTION_DOWNLOAD_OPEN);
    }

    @Override
    public void onActivate() {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public String downloadUrl() {
        return null;
    }

    @Override
    public void uiChange(UiChangeListener listener) {

    }

    @Override
    public boolean hasAward() {
        return false;
    }

    @Override
    public ActionListener downloadedCall() {
        return null;
    }
}

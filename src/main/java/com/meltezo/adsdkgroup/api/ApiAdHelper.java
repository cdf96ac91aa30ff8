package com.meltezo.adsdkgroup.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.view.View;

import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

import java.io.File;

import adcallback.DownloadListener;
import download.AppUtils;
import download.DownloadCallbacks;
import download.Downloader;
import listener.AdInteractionListener;
import util.StringUtil;

/**
 * The click of an API ad: its deep link when the app is there; else the download of the app it
 * advertises, whose install is then awaited; else its click URL (or page) in the landing page. The
 * click URL's macros take the touch (down, up, raw down, raw up) and its times.
 */
public class ApiAdHelper {
    public final AdEntity.AdExt adExt;
    /**
     * The caller's arrays, not copies, so the macros get the latest touch when the click comes.
     */
    public final Point[] points;
    public final long[] times;
    public final View view;
    public final BaseAdRequestConfig config;
    private AdInteractionListener eventListener;
    private DownloadListener downLoadListener;
    private BroadcastReceiver installReceiver;
    private Context receiverContext;

    public ApiAdHelper(AdEntity.AdExt adExt, Point[] points, long[] times, View view, BaseAdRequestConfig config) {
        this.adExt = adExt;
        this.points = points;
        this.times = times;
        this.view = view;
        this.config = config;
    }

    public void setEventListener(AdInteractionListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDownLoadListener(DownloadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    /** The click URL with the touch put in for its macros. */
    private String clickUrl(String url) {
        // Each macro takes the touch, its time or the view's size. A URL without a macro comes
        // back unchanged.
        return url.replace("__DOWN_X__", "" + points[0].x).replace("__DOWN_Y__", "" + points[0].y)
                .replace("__UP_X__", "" + points[1].x).replace("__UP_Y__", "" + points[1].y)
                .replace("__DOWN_TIME__", "" + times[0]).replace("__UP_TIME__", "" + times[1])
                .replace("__WIDTH__", "" + view.getWidth()).replace("__HEIGHT__", "" + view.getHeight());
    }

    public void doClick(Activity activity, View view) {
        // The deep link counts only if it actually opened. Otherwise the click falls through to
        // download or page.
        if (StringUtil.isNotEmpty(adExt.dplurl) && AppUtils.openDeepLink(adExt.appPkgName, adExt.dplurl)) {
            return;
        }
        // An ad with a download URL never reaches the landing page, even when it has one.
        if (StringUtil.isNotEmpty(adExt.downloadUrl)) {
            download(activity);
            return;
        }
        // clkUrl wins over lpUrl. With neither set, the click opens nothing.
        String url = StringUtil.isNotEmpty(adExt.clkUrl) ? clickUrl(adExt.clkUrl) : adExt.lpUrl;
        if (StringUtil.isNotEmpty(url)) {
            Intent intent = new Intent(activity, ApiAdActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    private void download(Activity activity) {
        // If the app is already installed it is opened, with no download and no install receiver.
        if (AppUtils.isInstalled(adExt.appPkgName)) {
            AppUtils.openApp(adExt.appPkgName);
            return;
        }
        // Registered before the download starts, on the application context so it outlives the
        // activity.
        registerInstallReceiver(activity.getApplicationContext());
        if (downLoadListener != null) {
            downLoadListener.onDownLoadStart(null, adExt.title);
        }
        Downloader.getInstance().download(adExt.downloadUrl, new DownloadCallbacks.Listener() {
            @Override
            public void onReady(long length) {
            }

            @Override
            public void onLoading(long progress, long length) {
                if (downLoadListener != null) {
                    downLoadListener.onDownloading(progress, length);
                }
            }

            @Override
            public void onSuccess(File file) {
                if (downLoadListener != null) {
                    downLoadListener.onDownloadFinished();
                }
                if (eventListener != null) {
                    eventListener.onADStatusChanged();
                }
            }

            @Override
            public void onFailure(String tip) {
                if (downLoadListener != null) {
                    downLoadListener.onDownloadFailed();
                }
            }
        });
    }

    /** The install of the advertised app ends the download's story. */
    private void registerInstallReceiver(Context context) {
        // One receiver per helper. Without a package name an install could not be matched.
        if (installReceiver != null || StringUtil.isEmpty(adExt.appPkgName)) {
            return;
        }
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // PACKAGE_ADDED data reads package:<name>. Only the advertised app counts, and the
                // receiver drops itself before onInstalled.
                if (intent.getData() != null && adExt.appPkgName.equals(intent.getData().getSchemeSpecificPart())) {
                    unregisterReceiver();
                    if (downLoadListener != null) {
                        downLoadListener.onInstalled();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Kept so unregisterReceiver uses the same context the receiver was registered on.
        receiverContext = context;
        context.registerReceiver(installReceiver, filter);
    }

    public void unregisterReceiver() {
        if (installReceiver != null) {
            receiverContext.unregisterReceiver(installReceiver);
            // Cleared so a second call does nothing.
            installReceiver = null;
        }
    }
}

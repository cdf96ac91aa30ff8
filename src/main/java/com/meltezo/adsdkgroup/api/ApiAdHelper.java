package com.meltezo.adsdkgroup.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

import download.AppUtils;
import util.StringUtil;

/**
 * The click of an API ad: its deep link when the app is there, else its page. The touch points
 * (down, up, raw down, raw up) and times are kept for the click's tracks.
 */
public class ApiAdHelper {
    public final AdEntity.AdExt adExt;
    public final Point[] points;
    public final long[] times;
    public final View view;
    public final BaseAdRequestConfig config;

    public ApiAdHelper(AdEntity.AdExt adExt, Point[] points, long[] times, View view, BaseAdRequestConfig config) {
        this.adExt = adExt;
        this.points = points;
        this.times = times;
        this.view = view;
        this.config = config;
    }

    public void doClick(Activity activity, View view) {
        if (StringUtil.isNotEmpty(adExt.dplurl) && AppUtils.openDeepLink(adExt.appPkgName, adExt.dplurl)) {
            return;
        }
        String url = StringUtil.isNotEmpty(adExt.clkUrl) ? adExt.clkUrl : adExt.lpUrl;
        if (StringUtil.isNotEmpty(url)) {
            Intent intent = new Intent(activity, ApiAdActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}

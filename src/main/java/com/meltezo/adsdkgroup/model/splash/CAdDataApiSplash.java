/*
 * Fetches a splash ad from the group's own ad API and renders it as an image with a skip button
 * and a five-second countdown. The constructor starts the request at once. A response with an ad
 * and a non-empty landing URL is stored as adEntity and reported through onAdLoad; anything else
 * goes to onAdFail. renderSplash relies on that success, since it reads the stored ad's images and
 * exposure URLs. Touch coordinates and times captured on the image are handed to ApiAdHelper when
 * the image is clicked.
 */
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.api.ApiAdHelper;
import com.meltezo.adsdkgroup.api.VmAd3rd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;

import callback.AdCallback;

import util.StringUtil;

/**
 * 开屏 Api 广告
 *
 */
public class CAdDataApiSplash extends CAdSplashBase<AdEntity.AdExt> {

    public AdCallback<CAdSplashData> callBack;
    /**
     * Seconds shown on the skip label. Each timer tick lowers it by one, so the first tick changes
     * 5 to 4 and shows 跳过  4.
     */
    public int closeTime = 5;
    public ApiAdHelper apiAdHelper;

    public TextView tvJump;

    /**
     * Down and up positions, both relative to the image and raw on screen, plus their times, are
     * recorded by the touch listener and passed to ApiAdHelper on click.
     */
    public Point pointDown = new Point();
    public Point pointUp = new Point();
    public Point rawPointDown = new Point();
    public Point rawPointUp = new Point();
    public long downTime;
    public long upTime;


    /**
     * Runs for five seconds and ticks every second. onFinish resets the label, reports the
     * time-over to the splash listener and records a timeover hit.
     */
    public CountDownTimer timer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            closeTime = closeTime - 1;
            tvJump.setText("跳过  " + closeTime);
        }

        @Override
        public void onFinish() {
            tvJump.setText("跳过");
            if (splashAdListener != null) {
                splashAdListener.onAdTimeOver();
            }
            hit("timeover",  true);
        }
    };

    /**
     * splash
     *
     * @param config  请求参数
     * @param callBack 拉取结果callback
     */
    public CAdDataApiSplash(BaseAdRequestConfig config, AdCallback<CAdSplashData> callBack) {
        super(null, config);
        this.callBack = callBack;
        loadAd();
    }

    private void loadAd() {
        // The observer is built with null. On failure its super.onFailure runs before the callback
        // receives the message.
        SdkLoaderAd.getInstance().ad3rd(config.getAdid()).subscribe(new ResponseObserver<VmAd3rd>(null) {
            @Override
            public void onSuccess(VmAd3rd response) {
                AdEntity.AdExt ext = response.result;
                //有结果且落地页有效时回调加载成功
                if (ext == null || !StringUtil.isNotEmpty(ext.lpUrl)) {
                    callBack.onAdFail("api 广告拉取失败");
                } else {
                    adEntity = response.result;
                    callBack.onAdLoad(CAdDataApiSplash.this);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                callBack.onAdFail("api 接口请求失败" + e.getMessage());
            }
        });

    }

    @Override
    public int getAdType() {
        return config.getAdType();
    }

    @Override
    public void renderSplash(final Activity activity, final ViewGroup viewGroup) {
        ViewGroup splashView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sdk_splash_api, null);
        viewGroup.addView(splashView);
        ImageView image = viewGroup.findViewById(R.id.iv_splash);
        tvJump = viewGroup.findViewById(R.id.tv_jump);
        // Only the first image URL in imgs is displayed.
        Glide.with(activity).load(adEntity.imgs.get(0)).into(image);

        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                hit("skip", true);
                // Skipping cancels the countdown and drops it, so onFinish does not also report a
                // time-over.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });

        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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

                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                // Points are passed in the order down, up, raw down, raw up, and times as down
                // then up.
                Point[] points = new Point[]{pointDown, pointUp, rawPointDown, rawPointUp};
                long[] times = new long[]{downTime, upTime};
                // A new helper is built on every click from the current ad, the touch data, the
                // container and the config.
                apiAdHelper = new ApiAdHelper(adEntity, points, times, viewGroup, config);
                apiAdHelper.doClick(activity, v);
                hit("click", true);
            }
        });

        // The countdown starts, exposure is recorded with the ad type, and the ad's exposure
        // tracking URLs are fired as soon as the views are added.
        timer.start();
        hit("exposure", false, getAdType());
        SdkLoaderAd.getInstance().adApiExposureTracks(adEntity.pvUrls, viewGroup);


    }

}

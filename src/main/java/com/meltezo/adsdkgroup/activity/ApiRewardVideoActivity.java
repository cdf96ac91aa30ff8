package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.api.ApiAdHelper;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.video.CAdVideoApi;

import adlistener.RewardAdListener;
import common.AdSpStore;
import utils.ListUtils;
import util.StringUtil;

/**
 * The rewarded video page of an API ad (CAdVideoApi, left under "apiVideo"): its picture plays for
 * PLAY_SECONDS, which earns the reward; then its button closes the page, and with it the ad. A tap
 * on the picture opens the ad.
 */
public class ApiRewardVideoActivity extends Activity {
    /**
     * Seconds the picture must stay up before onVideoComplete and onReward are called.
     */
    public static final int PLAY_SECONDS = 15;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Touch points for ApiAdHelper's click macros: 0 is down, 1 up, 2 raw down, 3 raw up. times
     * holds the down and up times.
     */
    private final Point[] points = {new Point(), new Point(), new Point(), new Point()};
    private final long[] times = new long[2];
    private CAdVideoApi ad;
    private TextView button;
    private int left = PLAY_SECONDS;
    private boolean completed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Runs once a second on the main thread. At zero it stops posting, so the reward is
            // paid once.
            left--;
            if (left > 0) {
                button.setText(left + "秒后可领取奖励");
                handler.postDelayed(this, 1000);
                return;
            }
            // completed lets the button finish the page and keeps back from reporting a skip.
            completed = true;
            button.setText("关闭");
            if (listener() != null) {
                listener().onVideoComplete();
                listener().onReward();
            }
            ad.hit("video_end", false);
        }
    };

    private RewardAdListener listener() {
        return ad.rewardVideoAdListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no API video was left under apiVideo. The page then closes, and onDestroy
        // reports nothing.
        ad = (CAdVideoApi) AdSpStore.getInstance().get("apiVideo");
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout page = new FrameLayout(this);
        page.setBackgroundColor(Color.BLACK);
        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(picture, new FrameLayout.LayoutParams(-1, -1));
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        title.setText(ad.getTitle());
        page.addView(title, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        button = new TextView(this);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.DKGRAY);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(v -> {
            if (completed) {
                finish();
            }
        });
        page.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(page);

        // The cover image comes first, else the first of imgs. It is null when both are empty.
        String image = StringUtil.isNotEmpty(ad.adEntity.coverImageUrl) ? ad.adEntity.coverImageUrl
                : ListUtils.isNotEmpty(ad.adEntity.imgs) ? ad.adEntity.imgs.get(0) : null;
        Glide.with(this).load(image).into(picture);
        picture.setOnTouchListener((v, event) -> {
            // at is 0 for down, 1 for up and -1 for any other action. The raw point goes two slots
            // later.
            int at = event.getAction() == MotionEvent.ACTION_DOWN ? 0 : event.getAction() == MotionEvent.ACTION_UP ? 1 : -1;
            if (at >= 0) {
                points[at].set((int) event.getX(), (int) event.getY());
                points[at + 2].set((int) event.getRawX(), (int) event.getRawY());
                times[at] = System.currentTimeMillis();
            }
            // Returning false lets the click listener still receive the tap.
            return false;
        });
        picture.setOnClickListener(v -> {
            if (listener() != null) {
                listener().onAdClick(v);
            }
            ad.hit("click", false);
            ad.isClick = true;
            new ApiAdHelper(ad.adEntity, points, times, page, ad.config).doClick(this, v);
        });

        if (listener() != null) {
            listener().onAdShow();
        }
        ad.hit("exposure", false);
        SdkLoaderAd.getInstance().adApiExposureTracks(ad.adEntity.pvUrls, page);
        ad.hit("video_start", false);
        // One above PLAY_SECONDS because tick counts down before it shows anything, so the first
        // text reads 15.
        left = PLAY_SECONDS + 1;
        tick.run();
    }

    @Override
    public void onBackPressed() {
        if (!completed && listener() != null) {
            listener().onSkippedVideo();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so a page left early is never rewarded later.
        handler.removeCallbacks(tick);
        // Every way out of the page passes here, so onAdClose and the close hit come once.
        if (ad != null) {
            if (listener() != null) {
                listener().onAdClose();
            }
            ad.hit("close", false);
        }
        super.onDestroy();
    }
}

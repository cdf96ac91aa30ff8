package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import adlistener.RewardAdListener;
import common.AdSpStore;

/**
 * The reading task of an own reward ad (CAdRewardZK, left under "zkReward"): the ad's page (extra
 * "data", a ReadTask) is read for its readTime seconds, which earns the reward when the task pays
 * one (extra "isReward"); leaving the page closes the ad.
 */
public class ReadTaskActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CAdVideoData<?> ad;
    private TextView tip;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                tip.setText("浏览" + left + "秒可领取奖励");
                handler.postDelayed(this, 1000);
                return;
            }
            tip.setText("任务完成，返回领取奖励");
            RewardAdListener listener = ad.rewardVideoAdListener;
            // Only a task flagged isReward pays. Otherwise reading ends with the video_end hit
            // alone.
            if (listener != null && getIntent().getBooleanExtra("isReward", false)) {
                listener.onVideoComplete();
                listener.onReward();
            }
            ad.hit("video_end", false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadTask task = (ReadTask) getIntent().getSerializableExtra("data");
        ad = (CAdVideoData<?>) AdSpStore.getInstance().get("zkReward");
        // Without the task or the stored ad there is nothing to read or pay, so the page closes at
        // once.
        if (task == null || ad == null) {
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        tip = new TextView(this);
        tip.setPadding(24, 24, 24, 24);
        page.addView(tip);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        page.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(page);
        webView.loadUrl(task.clkUrl);
        // One above readTime since tick counts down first: readTime 10 shows 10 first, and 0
        // completes at once.
        left = task.readTime + 1;
        tick.run();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so leaving early pays nothing later, and closes the ad once.
        handler.removeCallbacks(tick);
        if (ad != null) {
            if (ad.rewardVideoAdListener != null) {
                ad.rewardVideoAdListener.onAdClose();
            }
            ad.hit("close", false);
        }
        super.onDestroy();
    }
}

package com.talmetec.sdk.facade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.plugin.interfaces.component.ActivityInterface;
import com.talmetec.sdk.client.video.RewardVideoAdListener3;

/**
 * Part of the stand-in plugin (see AdPluginImpl): the rewarded video screen, hosted by the app's
 * AdPluginActivity. It "plays" for VIDEO_MILLIS, then reports the video completed and the reward
 * earned; closing the screen dismisses the ad.
 */
public class VideoScreen implements ActivityInterface {

    public static final long VIDEO_MILLIS = 5000;
    /**
     * The ad that RewardAdController.showAd asked for, taken by the next screen created.
     */
    public static AdRequest request;
    public static RewardVideoAdListener3 listener;

    public RewardVideoAdListener3 screenListener;
    public TextView view;
    public final Runnable complete = () -> {
        view.setText("Reward earned: close the ad");
        screenListener.onAdVideoCompleted();
        screenListener.onReward();
    };

    @Override
    public void onCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
        screenListener = listener;
        view = AdPluginImpl.adView(activity, "Rewarded video (stand-in) " + request.codeId
                + ": " + request.rewardAmount + " " + request.rewardName, Color.rgb(191, 54, 12), null);
        view.setOnClickListener(v -> screenListener.onAdClicked());
        activity.setContentView(view);
        screenListener.onAdShow();
        screenListener.onAdExposure();
        AdPluginImpl.INSTANCE.handler.postDelayed(complete, VIDEO_MILLIS);
    }

    @Override
    public void onDestroy(Activity activity) {
        AdPluginImpl.INSTANCE.handler.removeCallbacks(complete);
        screenListener.onAdDismissed();
    }

    @Override
    public int dispatchActivityKeyEvent(KeyEvent event) {
        return 2;
    }

    @Override
    public int dispatchActivityTouchEvent(MotionEvent event) {
        return 2;
    }

    @Override
    public void onPreCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onUserInteraction() {
    }

    @Override
    public void onUserLeaveHint() {
    }
}

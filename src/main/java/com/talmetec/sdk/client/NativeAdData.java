package com.talmetec.sdk.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmetec.sdk.client.media.MediaAdView;
import com.talmetec.sdk.client.media.NativeAdMediaListener;

import java.util.List;

/**
 * One self-rendered feed ad (FeedListNativeAdListener.onAdLoaded): its texts and images, the
 * binding of the app's views, and its video.
 */
public interface NativeAdData {

    String getTitle();

    String getDesc();

    List<String> getImageList();

    String getImageUrl();

    String getIconUrl();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    int getDataSource();

    <T> T getTag();

    View bindView(View container, ViewGroup.LayoutParams oglp, FrameLayout.LayoutParams fllp, List<View> clickableViews, View closeViews, NativeAdListener listener, boolean onlyDownload);

    /**
     * The overloads differ only by leaving out onlyDownload, and then closeViews.
     */
    View bindView(View container, ViewGroup.LayoutParams oglp, FrameLayout.LayoutParams fllp, List<View> clickableViews, View closeViews, NativeAdListener listener);

    View bindView(View container, ViewGroup.LayoutParams oglp, FrameLayout.LayoutParams fllp, List<View> clickableViews, NativeAdListener listener);

    boolean load(AdLoadListener listener);

    boolean isLoaded();

    void attach(Activity activity);

    void attach(Dialog dialog);

    void resume();

    boolean recycle();

    boolean isRecycled();

    boolean isVideoAd();

    boolean isVideoAdExposured();

    void onVideoAdExposured(View view);

    int getVideoDuration();

    int getVideoCurrentPosition();

    void setVideoMute(boolean mute);

    void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener mediaListener);

    /**
     * Like the overload above, but with video options.
     */
    void bindMediaView(MediaAdView mediaAdView, VideoSettings videoSettings, NativeAdMediaListener mediaListener);

    boolean isBindedMediaView();

    boolean preloadVideo(NativeMediaAdData.VideoPreloadListener videoPreloadListener);

    void startVideo();

    void pauseVideo();

    void resumeVideo();

    void stopVideo();
}

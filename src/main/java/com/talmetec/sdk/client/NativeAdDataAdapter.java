/*
 * Provides a NativeAdData with no content. Getters return null, false, 0 or -1, binding and video
 * control do nothing, and load reports completion at once. Being concrete and non-final, it can be
 * extended to override only some members while the rest keep these defaults.
 */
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
 * NativeAdData 的空实现，加载时直接回调完成
 */
public class NativeAdDataAdapter implements NativeAdData{
    @Override
    public View bindView(View container, ViewGroup.LayoutParams oglp, FrameLayout.LayoutParams fllp, List<View> clickableViews, View closeViews, NativeAdListener listener, boolean onlyDownload) {
        // Returns null instead of a bound view, as do the other two bindView overloads, so callers
        // must handle a null result.
        return null;
    }

    @Override
    public boolean recycle() {
        return false;
    }

    @Override
    public boolean isAppAd() {
        return false;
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
    public List<String> getImageList() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public View bindView(View container, ViewGroup.LayoutParams oglp, FrameLayout.LayoutParams fllp, List<View> clickableViews, View closeViews, NativeAdListener listener) {
        return null;
    }

    @Override
    public View bindView(View container, ViewGroup.LayoutParams oglp, FrameLayout.LayoutParams fllp, List<View> clickableViews, NativeAdListener listener) {
        return null;
    }

    @Override
    public int getAppStatus() {
        return 0;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public boolean isRecycled() {
        return false;
    }

    @Override
    public int getVideoDuration() {
        // Returns -1 rather than 0, as getVideoCurrentPosition also does, so these two differ from
        // the other int getters here.
        return -1;
    }

    @Override
    public int getVideoCurrentPosition() {
        return -1;
    }

    @Override
    public int getDataSource() {
        return 0;
    }

    @Override
    public boolean isVideoAdExposured() {
        return false;
    }

    /**
     * The caller infers T, and null fits any T, so no cast fails here whatever type is requested.
     */
    @Override
    public <T> T getTag() {
        return null;
    }

    @Override
    public boolean load(AdLoadListener listener) {
        // Calls onLoadCompleted synchronously on the caller's thread before returning true; a null
        // listener throws NullPointerException.
        listener.onLoadCompleted();
        return true;
    }

    @Override
    public boolean isLoaded() {
        // Reports loaded even if load was never called, because load has nothing to fetch.
        return true;
    }

    @Override
    public void setVideoMute(boolean mute) {
    }

    @Override
    public void attach(Activity activity) {
    }

    @Override
    public void attach(Dialog dialog) {
    }

    @Override
    public void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener mediaListener) {

    }

    @Override
    public boolean isBindedMediaView() {
        return false;
    }

    @Override
    public void resume() {
    }

    @Override
    public void onVideoAdExposured(View view) {
    }

    @Override
    public void bindMediaView(MediaAdView mediaAdView, VideoSettings videoSettings, NativeAdMediaListener mediaListener) {

    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public boolean preloadVideo(NativeMediaAdData.VideoPreloadListener videoPreloadListener) {
        // Returns false without ever calling the listener, so code waiting for a preload callback
        // receives none.
        return false;
    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void startVideo() {

    }
}

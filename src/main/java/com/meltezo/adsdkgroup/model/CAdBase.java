package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.hit.SdkHit;

import java.util.List;

import adcallback.DownloadListener;
import callback.DislikeListener;
import listener.AdInteractionListener;

/**
 * What the networks' ads share: their listeners, hits with the request's position, and the render
 * steps a network leaves out, which do nothing; a template ad, drawn by its network, has no
 * material of its own to tell (no title, images or click views).
 */
public abstract class CAdBase<T> extends CAdData<T> {
    public AdInteractionListener eventListener;
    public TemplateEventListener templateEventListener;
    public DownloadListener downLoadListener;
    public DislikeListener dislikeListener;
    /**
     * Set once by setClosed and never cleared.
     */
    private boolean closed;

    public CAdBase() {
    }

    public CAdBase(T adEntity) {
        this.adEntity = adEntity;
    }

    /**
     * The download flag follows the interaction type. Under this class's UNKNOWN default, it is
     * false.
     */
    public void hit(String action) {
        hit(action, isDownloadApp());
    }

    public void hit(String action, boolean download) {
        hit(action, download, getAdType());
    }

    /**
     * config must be set before any hit; the position, ad id, page and default/gold marks all come
     * from it.
     */
    public void hit(String action, boolean download, int adType) {
        SdkHit.hit(action, config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                download, config.isDefaultAd(), config.isGoldPosition(), adType);
    }

    /** The ad shows: the listener hears it, and the exposure is hit. */
    protected void adShown(boolean download) {
        if (eventListener != null) {
            eventListener.onAdShow();
        }
        // The listener hears the event before the hit goes out.
        hit("exposure", download);
    }

    /** The user tapped the ad (view: where, when the network tells it). */
    protected void adClicked(View view, boolean download) {
        if (eventListener != null) {
            eventListener.onAdClick(view);
        }
        hit("click", download);
    }

    protected void adClosed() {
        if (eventListener != null) {
            eventListener.onAdClose();
        }
        // A close is always reported as not a download.
        hit("close", false);
    }

    public boolean isDownloadApp() {
        return getInteractionType() == InteractionType.DOWNLOAD;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed() {
        closed = true;
    }

    /**
     * Template ads keep these defaults of 0 and null. Ads with their own material override them.
     */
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
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public InteractionType getInteractionType() {
        return InteractionType.UNKNOWN;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews,
                                  List<View> creativeViews) {
    }

    @Override
    public String getImageUrl() {
        // Returns the first image, or null when the list is null or empty.
        List<String> urls = getImageUrls();
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    /** The ad's view is on screen. */
    public void recordImpression(View view) {
    }

    /** The user tapped the ad; points are where the touch went down and up. */
    public void handleClick(Activity activity, View view, Point[] points) {
    }

    @Override
    public void renderTemplate(ViewGroup container) {
    }

    @Override
    public void renderDraw(ViewGroup container) {
    }

    @Override
    public void renderScreen(Activity activity) {
    }

    /**
     * The listeners may stay null; adShown, adClicked and adClosed check for null before calling.
     */
    @Override
    public void setAdEventListener(AdInteractionListener listener) {
        eventListener = listener;
    }

    @Override
    public void setDownLoadListener(DownloadListener listener) {
        downLoadListener = listener;
    }

    @Override
    public void setDislikeListener(DislikeListener listener) {
        dislikeListener = listener;
    }

    @Override
    public void destroy() {
    }
}

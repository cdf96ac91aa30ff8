package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import adcallback.DownloadListener;
import callback.DislikeListener;
import listener.AdInteractionListener;

/**
 * A loaded banner, feed, template, draw or interstitial ad of one network; the renderer picked by
 * getRenderType puts it on screen. T is the network's own ad object.
 */
public abstract class CAdData<T> {

    /**
     * CAdBase returns UNKNOWN unless overridden, and only DOWNLOAD makes isDownloadApp true.
     */
    public enum InteractionType {DEEP_LINK, HTML, DOWNLOAD, UNKNOWN}

    /** What a template ad reports while it loads and shows. */
    public interface TemplateEventListener {
        void onAdLoaded();

        void onAdFail(String msg);

        void onAdShow();

        void onAdClick();

        void onRenderFail();

        void onADClosed();
    }

    /**
     * The request that loaded this ad; CAdBase's hits read the position and ad fields from it.
     */
    public BaseAdRequestConfig config;
    public T adEntity;
    /** The ad came from the cache rather than from a request of its own. */
    public boolean cache;

    public T getAdEntity() {
        return adEntity;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public abstract int getAdType();

    /** 1 native, 2 draw, 3 template: rendered into a view; 4 interstitial: shown over the screen. */
    public abstract int getRenderType();

    public abstract int getMaterialType();

    public abstract int getAdIcon();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getSource();

    /**
     * In CAdBase this is the first of getImageUrls, or null.
     */
    public abstract String getImageUrl();

    public abstract List<String> getImageUrls();

    public abstract InteractionType getInteractionType();

    public abstract void registerClickView(Activity activity, ViewGroup container, List<View> clickableViews,
                                           List<View> creativeViews);

    /**
     * Which render method applies follows getRenderType. In CAdBase, a render method that a
     * network's ad does not support does nothing.
     */
    public abstract void renderTemplate(ViewGroup container);

    public abstract void renderDraw(ViewGroup container);

    public abstract void renderScreen(Activity activity);

    public abstract void setAdEventListener(AdInteractionListener listener);

    public abstract void setDownLoadListener(DownloadListener listener);

    public abstract void setDislikeListener(DislikeListener listener);

    public abstract void destroy();
}

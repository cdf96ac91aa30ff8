package com.meltezo.adsdkgroup.hit;

import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the ad layer's events (request, exposure, click, close, video_end, errors...) to the ad
 * server, without waiting for its answer.
 */
public final class SdkHit {

    /**
     * Only static methods; no instance is ever made.
     */
    private SdkHit() {
    }

    private static Map<String, Object> event(String action, int requestPosId, int adId, String page, int position,
                                             boolean download, int adType) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("posId", requestPosId);
        params.put("adId", adId);
        params.put("page", page == null ? "" : page);
        params.put("position", position);
        params.put("download", download);
        params.put("adType", adType);
        return params;
    }

    /** An event with its duration in ms and an extra mark (such as "isFirst"). */
    public static void hit(String action, int requestPosId, int adId, String page, int position, boolean download,
                           long duration, String extra, int adType) {
        Map<String, Object> params = event(action, requestPosId, adId, page, position, download, adType);
        params.put("duration", duration);
        // A null extra goes out as an empty string, for the same @QueryMap reason as page.
        params.put("extra", extra == null ? "" : extra);
        SdkLoaderAd.getInstance().hit(params);
    }

    /**
     * An ad event marked with whether the fallback ad served it ("default") and whether the
     * position is a gold one ("gold").
     */
    public static void hit(String action, int requestPosId, int adId, String page, int position, boolean download,
                           boolean defaultAd, boolean goldPosition, int adType) {
        Map<String, Object> params = event(action, requestPosId, adId, page, position, download, adType);
        params.put("default", defaultAd);
        params.put("gold", goldPosition);
        SdkLoaderAd.getInstance().hit(params);
    }

    /** An error of the ad layer; message says what failed. */
    public static void hitError(String action, int requestPosId, int adId, String message, int position,
                                boolean download, boolean defaultAd, boolean goldPosition, int adType) {
        // The action is prefixed, for example "exposure" becomes "error_exposure". The error text
        // travels in the page parameter.
        hit("error_" + action, requestPosId, adId, message, position, download, defaultAd, goldPosition, adType);
    }

    /** A click on an SDK page's element (such as a floating ad). */
    public static void appClick(String page, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "app_click");
        params.put("page", page == null ? "" : page);
        params.put("name", name);
        SdkLoaderAd.getInstance().hit(params);
    }

    /** A click on an SDK page (the page itself as the element). */
    public static void appClick(String page) {
        // The page's name is sent as the element's name too.
        appClick(page, page);
    }

    /** An SDK page shown. */
    public static void appPageView(String page) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "app_page_view");
        params.put("page", page == null ? "" : page);
        SdkLoaderAd.getInstance().hit(params);
    }

    /** A step of a download task: open, install or a reward paid; source 1 for an ad's task, 2 for a listed one. */
    public static void appClickDownLoadTask(String page, String name, int source, int adType) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "app_click_download_task");
        params.put("page", page == null ? "" : page);
        params.put("name", name);
        params.put("source", source);
        params.put("adType", adType);
        SdkLoaderAd.getInstance().hit(params);
    }
}

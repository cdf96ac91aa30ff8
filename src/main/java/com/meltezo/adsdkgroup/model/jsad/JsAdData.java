package com.meltezo.adsdkgroup.model.jsad;

import java.util.List;

/** The ad the JS ad page hands over: its material and the tracking URLs of each step. */
public class JsAdData {
    public String banner;
    public String title;
    public String advIcon;
    public String advTitle;
    public String advDesc;
    public String pkgName;
    public String appDownloadUrl;
    public String downloadLink;
    public EventTracking eventTracking;

    /**
     * One Track for each step, holding the URLs to be called when it happens.
     */
    public static class EventTracking {
        public Track exposure, click, startDownload, finishDownload, finishInstall;
    }

    public static class Track {
        public List<String> urls;
    }
}

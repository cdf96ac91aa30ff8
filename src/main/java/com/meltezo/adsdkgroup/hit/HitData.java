package com.meltezo.adsdkgroup.hit;

/** One event of an own ad, as the ad server counts it. */
public class HitData {
    /**
     * All fields are final and set once here; hitAd sends each one as it stands, except a null
     * page, which goes out as an empty string.
     */
    public final String action;
    public final int adId;
    public final boolean download;
    public final int adType;
    public final String page;
    public final int position;
    public final boolean defaultAd;
    public final boolean goldPosition;

    public HitData(String action, int adId, boolean download, int adType, String page, int position,
                   boolean defaultAd, boolean goldPosition) {
        this.action = action;
        this.adId = adId;
        this.download = download;
        this.adType = adType;
        this.page = page;
        this.position = position;
        this.defaultAd = defaultAd;
        this.goldPosition = goldPosition;
    }
}

package com.meltezo.adsdkgroup.model;

import java.util.List;

/**
 * The ad server's config for one ad position: its ads in the order they are tried, and the
 * fallback ad tried when all of them fail.
 */
public class AdEntity extends BaseEntity {
    public List<AdInfo> ads;
    /**
     * Tried after every ad in ads. SdkAdLoader recognises it by reference to mark the request as
     * the default ad.
     */
    public AdInfo defaultAd;
    public boolean cacheHitOpen;

    /** One ad of a position: which network (adType) serves it from which of its slots (posId). */
    public static class AdInfo extends BaseEntity {
        public int id;
        public int adType;
        /**
         * The network's own slot id, a string, unlike the int position id the app requests with.
         */
        public String posId;
        /** The material of an own ad. */
        public AdExt ext;
    }

    /** The material of an own or API ad. */
    public static class AdExt extends BaseEntity {
        public String title;
        public String content;
        public List<String> imgs;
        public List<String> imgUrl;
        public String coverImageUrl;
        public String clkUrl;
        public int style;
        public String adSource;
        public String dplurl;
        public String lpUrl;
        public String deeplinkUrl;
        public String deeplinkPkgName;
        public String downloadUrl;
        public String appPkgName;
        public List<String> pvUrls;
        public int isMiniProgram;
        public int miniOpenStyle;
    }
}

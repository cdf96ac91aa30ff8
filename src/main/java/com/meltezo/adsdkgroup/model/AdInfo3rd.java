/*
 * Describes one third-party ad slot: which source serves it (type), its ids, its ad kind
 * (apiType), an AD object with fixed-slot settings and extension data (ext). The instance
 * predicates classify the slot by comparing apiType or ext fields against fixed values, and
 * AD.getADInfo picks the matching entry out of a list of ad infos by id.
 */
package com.meltezo.adsdkgroup.model;

import android.text.TextUtils;

import java.util.List;

import utils.ListUtils;

public class AdInfo3rd extends BaseEntity {

    /**
     * 1-广点通；2-百度；3-大地
     */
    public static final int GDT = 1;           // 广点通
    public static final int BD = 2;            // 百度
    public static final int DA_DI = 3;         // 大地

    /**
     * 1-cpc 2-cpd 6-api 7-自刷
     */
    public static final int API_CPC = 1;           // Api CPC 广告
    public static final int API_CPD = 2;           // Api CPD 广告
    public static final int API = 6;               // Api 广告
    public static final int ZK = 7;             // 自刷 广告位
    public static final int ZK_VIDEO = 8;       // 自刷视频
    public static final int ZK_DOWN = 9;        // 自刷-CPD
    public static final int ZK_SHARE = 11;      // 自刷-分享

    @Deprecated
    public static final int DEEP_LINK = 15;     // 深度链接
    @Deprecated
    public static final int NEWS_SHARE = 14;    // 新闻分享

    public static final int TT = 18;
    public static final int Torch = 20;
    public static final int OPPO = 22;
    public static final int TT_REWARD = 26;
    public static final int GDT_REWARD = 38;
    public static final int BD_REWARD = 44;
    public static final int TT_FULL_VIDEO_AS_DEFAULT = 35;
    public static final int SPLASH_ZK = 28;
    public static final int SPLASH_FEED = 46;
    public static final int MINI_PRO = 25;
    public static final int API_REWARD_VIDEO = 27;
    public static final int API_VIDEO = 33;
    public static final int LIEYING = 34;
    public static final int KUAI_GUO = 37;
    public static final int ZK_ROUTE = 30;
    public static final int MD_VIDEO = 47;
    public static final int WANDOUJIA = 32;
    public static final int CBS = 45;

    public boolean remain;

    public int type;

    public String id;

    public String adId;

    public AD ad;

    /**
     * 广告类型，如 API_CPD 表示下载广告
     */
    public int apiType;

    /**
     * May be null; the predicates that read it return false in that case instead of throwing.
     */
    public AdEntity.AdExt ext;

    public boolean bubble;


    /**
     * True only for apiType 2 (API_CPD); for example, apiType 6 (API) or 1 (API_CPC) returns
     * false.
     */
    public boolean isApiDownload() {
        return API_CPD == apiType;
    }

    /**
     * A null ext gives false; otherwise only ext.isMiniProgram equal to 1 counts.
     */
    public boolean isMiniProgram() {
        return null != ext && 1 == ext.isMiniProgram;
    }

    /**
     * A null ext gives false; otherwise only ext.miniOpenStyle equal to 4 counts.
     */
    public boolean isMiniProShare() {
        return null != ext && 4 == ext.miniOpenStyle;
    }

    public static class AD extends BaseEntity {

        // 固定位-是否展示固定广告位儿
        public boolean showDefaultAd = true;
        // 固定位-固定广告位儿
        public String defaultAdIdWithoutRedPak;
        public String defaultAdIdWithRedPak;
        public String adId;
        public int pos;

        /**
         * Linear scan that compares adId with each item's id turned into text, so adId "12"
         * matches id 12; the first match wins, and a null or empty list, a null adId or no match
         * returns null.
         */
        public AdEntity.AdInfo getADInfo(List<AdEntity.AdInfo> adInfos) {
            if (ListUtils.isNotEmpty(adInfos)) {
                for (AdEntity.AdInfo adInfo : adInfos) {
                    if (TextUtils.equals(adId, String.valueOf(adInfo.id))) {
                        return adInfo;
                    }
                }
            }

            return null;
        }
    }
}

package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.model.BaseEntity;

import java.util.List;

/** The ad server's cache settings: which ad types keep a loaded ad ready, from which slot. */
public class AdConfig extends BaseEntity {
    public List<CacheConfig> cacheConfigs;

    /**
     * One ad type kept ready, with the ad id and the network slot it loads from.
     */
    public static class CacheConfig extends BaseEntity {
        public int adType;
        public int adId;
        public String posId;
    }
}

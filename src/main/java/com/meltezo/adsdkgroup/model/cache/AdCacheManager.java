package com.meltezo.adsdkgroup.model.cache;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.task.AdConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.HashMap;
import java.util.Map;

import callback.CacheCallback;

/**
 * Loaded ads kept ready by ad type (the preload fills them). A request of a type the cache settings
 * name is answered from the cache or not at all; other types are not cached and load directly.
 */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final Map<Integer, AdConfig.CacheConfig> cacheConfigs = new HashMap<>();
    private final Map<Integer, CAdVideoData> videos = new HashMap<>();
    private final Map<Integer, CAdData> ads = new HashMap<>();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdConfig.CacheConfig getCacheConfigByType(int adType) {
        return cacheConfigs.get(adType);
    }

    public void getVideoAd(BaseAdRequestConfig config, CacheCallback<CAdVideoData> callback) {
        answer(videos, config.getAdType(), callback);
    }

    public void getAd(BaseAdRequestConfig config, CacheCallback<CAdData> callback) {
        answer(ads, config.getAdType(), callback);
    }

    private <T> void answer(Map<Integer, T> cache, int adType, CacheCallback<T> callback) {
        boolean configured;
        T cached;
        synchronized (this) {
            configured = cacheConfigs.containsKey(adType);
            cached = configured ? cache.remove(adType) : null;
        }
        if (!configured) {
            callback.onNotConfigured();
        } else if (cached == null) {
            callback.onNoCache();
        } else {
            callback.onCached(cached);
        }
    }
}

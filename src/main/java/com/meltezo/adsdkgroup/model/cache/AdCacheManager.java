package com.meltezo.adsdkgroup.model.cache;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.task.AdConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.CacheCallback;
import callback.LoadCallback;

/**
 * Loaded ads kept ready by ad type: preload fetches the ad server's cache settings and has
 * CacheLoader load a rewarded video of each type they name. A video request of such a type is
 * answered from the cache or not at all; each cached video serves once and its type is then loaded
 * again. Other types, and all ads other than videos (CacheLoader loads only videos), are not cached
 * and load directly.
 */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    /**
     * At most one cached video per ad type; a type is served from here only while it has a config.
     */
    private final Map<Integer, AdConfig.CacheConfig> cacheConfigs = new HashMap<>();
    private final Map<Integer, CAdVideoData> videos = new HashMap<>();
    /** The screen that shows the cached ads, on which they are loaded. */
    private Activity activity;

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdConfig.CacheConfig getCacheConfigByType(int adType) {
        return cacheConfigs.get(adType);
    }

    /** Starts the preload for the screen that will show the ads; the settings replace earlier ones. */
    public void preload(Activity activity) {
        // Kept for every later load, including the refills after a served video.
        this.activity = activity;
        SdkLoaderAd.getInstance().cacheConfig().subscribe(new ResponseObserver<BaseResponse<AdConfig>>(null) {
            @Override
            public void onSuccess(BaseResponse<AdConfig> response) {
                List<String> types = new ArrayList<>();
                synchronized (AdCacheManager.this) {
                    // Cleared on every successful response, even with a non-zero code, so earlier
                    // settings and cached videos are dropped.
                    cacheConfigs.clear();
                    videos.clear();
                    if (response.code == 0 && response.result != null && response.result.cacheConfigs != null) {
                        for (AdConfig.CacheConfig config : response.result.cacheConfigs) {
                            // A repeated adType keeps the last config but appears twice in the
                            // types loaded.
                            cacheConfigs.put(config.adType, config);
                            types.add(String.valueOf(config.adType));
                        }
                    }
                }
                if (!types.isEmpty()) {
                    load(types);
                }
            }
        });
    }

    private void load(List<String> types) {
        new CacheLoader(activity, new LoadCallback() {
            @Override
            public void onLoad(CAdVideoData video) {
                synchronized (AdCacheManager.this) {
                    // A new video replaces any cached one of the same type.
                    videos.put(video.config.getAdType(), video);
                }
            }

            @Override
            public void onFinish() {
            }
        }, types).start();
    }

    public void getVideoAd(BaseAdRequestConfig config, CacheCallback<CAdVideoData> callback) {
        int adType = config.getAdType();
        boolean configured;
        CAdVideoData cached;
        synchronized (this) {
            configured = cacheConfigs.containsKey(adType);
            // Removed, so each cached video is served once.
            cached = configured ? videos.remove(adType) : null;
        }
        // Callbacks run outside the lock.
        if (!configured) {
            callback.onNotConfigured();
        } else if (cached == null) {
            callback.onNoCache();
        } else {
            // The next request of this type is served from the cache too.
            load(new ArrayList<>(Collections.singletonList(String.valueOf(adType))));
            callback.onCached(cached);
        }
    }

    public void getAd(BaseAdRequestConfig config, CacheCallback<CAdData> callback) {
        // Nothing but videos is cached, so every request is told to load directly.
        callback.onNotConfigured();
    }
}

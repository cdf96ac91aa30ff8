package com.meltezo.adsdkgroup.config;

import com.meltezo.adsdkgroup.model.AdEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad config last received from the server: the SDK's switches and, for each ad position, its
 * ads, so a position still loads when the config can't be fetched.
 */
public final class AdConfigData {
    private static final AdConfigData INSTANCE = new AdConfigData();
    private final Config config = new Config();
    /**
     * Keyed by requestPosId, and read and written only under this object's lock.
     */
    private final Map<Integer, AdEntity> positions = new HashMap<>();

    public static class Config {
        /** Cache loads report their progress as hits. */
        public boolean isCacheHitOpen;
    }

    private AdConfigData() {
    }

    public static AdConfigData getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public synchronized AdEntity getPosition(int requestPosId) {
        return positions.get(requestPosId);
    }

    public synchronized void putPosition(int requestPosId, AdEntity entity) {
        positions.put(requestPosId, entity);
        // The last entity stored sets the cache-hit switch for every position.
        config.isCacheHitOpen = entity.cacheHitOpen;
    }
}

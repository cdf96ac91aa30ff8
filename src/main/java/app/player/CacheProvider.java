/*
 * Lazily creates one proxy cache server and hands that same instance to every later caller.
 */
package app.player;

import android.content.Context;

import proxycache.ProxyCacheServer;

public class CacheProvider {
    public static ProxyCacheServer cache;

    public static ProxyCacheServer getCache(Context context) {
        if (cache == null) {
            cache = createCache(context);
        }
        return cache;
    }

    public static ProxyCacheServer createCache(Context context) {
        ProxyCacheServer.Builder builder = new ProxyCacheServer.Builder(context);
        // 1024 * 1024 * 1024 bytes, a 1 GiB cap.
        builder.maxCacheSize(1024 * 1024 * 1024L);
        return builder.build();
    }
}

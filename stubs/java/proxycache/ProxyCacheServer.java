package proxycache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for a video proxy-cache server (AndroidVideoCache's HttpProxyCacheServer, which no
 * registry here serves): it holds where videos are cached and how many bytes they may take.
 */
public class ProxyCacheServer {
    public final File cacheRoot;
    public final long maxCacheSize;

    /**
     * Unlike HttpProxyCacheServer, this starts no local proxy and only holds settings.
     */
    private ProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public static class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024L;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public ProxyCacheServer build() {
            return new ProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}

package callback;

/**
 * The answer of the ad cache: no cached ad, no cache kept for that type, or the cached ad.
 */
public interface CacheCallback<T> {
    void onNoCache();

    void onNotConfigured();

    void onCached(T data);

    /**
     * A numeric result from the cache, apart from the three cases above.
     */
    void onCode(int code);
}

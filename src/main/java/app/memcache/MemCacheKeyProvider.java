/*
 * Lets an object hold a memory-cache key that callers can read and replace.
 */
package app.memcache;

public interface MemCacheKeyProvider {
  MemCacheKey getMemCacheKey();

  void setMemCacheKey(MemCacheKey key);
}

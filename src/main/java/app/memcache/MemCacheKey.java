package app.memcache;

/**
 * The key an object is stored under in a memory cache; keys with the same text are equal.
 */
public final class MemCacheKey {
  public final String key;

  public MemCacheKey(String key) {
    this.key = key;
  }

  @Override public boolean equals(Object o) {
    // A null key would throw here and in hashCode, so keys must be built from non-null text.
    return o instanceof MemCacheKey && key.equals(((MemCacheKey) o).key);
  }

  @Override public int hashCode() {
    return key.hashCode();
  }
}

/*
 * Bitmap drawable that also carries a memory-cache key, read and written through
 * MemCacheKeyProvider.
 */
package app.memcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class CacheKeyBitmapDrawable extends BitmapDrawable implements MemCacheKeyProvider {
  /**
   * Null until set; it is public, so callers can also assign it without the setter.
   */
  public MemCacheKey memCacheKey;

  public CacheKeyBitmapDrawable(Resources res, Bitmap bitmap) {
    super(res, bitmap);
  }

  @Override public MemCacheKey getMemCacheKey() {
    return memCacheKey;
  }

  @Override public void setMemCacheKey(MemCacheKey key) {
    this.memCacheKey = key;
  }
}

package adglide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation: rounds a picture's corners with the given radius (px). */
public class RoundTransform extends BitmapTransformation {
    private final int radius;

    public RoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; only the corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change with the radius, or Glide's disk cache would return a picture
        // rounded with another radius.
        messageDigest.update(("adglide.RoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * equals and hashCode follow the cache key, so Glide treats two transforms with one radius as
     * the same.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * RoundTransform.class.hashCode() + radius;
    }
}

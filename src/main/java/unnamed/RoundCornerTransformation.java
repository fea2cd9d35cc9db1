/*
 * Rounds a bitmap's corners by a pixel radius using Glide's TransformationUtils.
 * updateDiskCacheKey, equals and hashCode all depend on ID and radius, so Glide treats two
 * instances with the same radius as the same transformation in its caches.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds all four corners of an image by the given radius in pixels.
 */
public class RoundCornerTransformation extends BitmapTransformation {

    public static final String ID = "unnamed.RoundCornerTransformation";

    public int radius;

    public RoundCornerTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is not used; the result keeps the size of the bitmap passed
        // in.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius goes in as 4 big-endian bytes after the ID, so radius 8 and radius 16 yield
        // different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        // Only the radius is compared, matching the values hashCode and the cache key are built
        // from.
        return o instanceof RoundCornerTransformation && ((RoundCornerTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For example, radius 10 hashes to ID.hashCode() * 31 + 10.
        return ID.hashCode() * 31 + radius;
    }
}

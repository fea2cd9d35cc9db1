/*
 * Rounds a bitmap's corners for Glide, turning the dp radius into pixels with the system display
 * density and leaving the drawing to TransformationUtils.roundedCorners, which draws with bitmaps
 * from the pool. equals, hashCode and updateDiskCacheKey all key on radius and cornerType, so
 * Glide treats two instances with equal values as one transformation when caching.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the corners named by cornerType; radius is in dp.
 */
public class RoundedTransform extends BitmapTransformation {
    /**
     * Written into the disk cache key and mixed into hashCode, so changing it stops earlier cached
     * results from matching.
     */
    private static final String ID = "unnamed.RoundedTransform";

    public enum CornerType {
        ALL
    }

    public final int radius;
    public final CornerType cornerType;

    public RoundedTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: radius 8 at density 2.75 gives 22 px; radius 5 at density 1.5 gives 7.5, which
        // rounds to 8.
        int radiusPx = Math.round(radius * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransform && ((RoundedTransform) o).radius == radius
                && ((RoundedTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal instances always hash alike.
        return ID.hashCode() * 31 + radius * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes: radius, then the ordinal, each as a 4-byte big-endian int, which is
        // ByteBuffer's default order.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal()).array());
    }
}

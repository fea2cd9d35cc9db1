/*
 * A Glide bitmap transformation that crops the centre of the source to the aspect ratio of the
 * requested output size and draws that crop with rounded corners. setCorners chooses which corners
 * stay rounded. transform computes the crop in source pixels, scales the radius to match, and
 * draws through a shader shifted to the source centre. It returns a pooled bitmap at crop size,
 * not at outWidth by outHeight. equals, hashCode and updateDiskCacheKey let Glide use instances as
 * cache keys.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

import kotlin.text.Charsets;

/**
 * 自定义图片圆角类
 */
public class RoundedCornerFillTransform implements Transformation<Bitmap> {
        /**
         * The radius is in output pixels; transform rescales a copy of it to the crop's pixel size
         * before drawing.
         */
        public float radius;
        /**
         * All four flags start false, and transform paints a square over each corner whose flag is
         * false, so nothing is rounded until setCorners enables corners.
         */
        public boolean roundTopLeft;
        public boolean roundTopRight;
        public boolean roundBottomLeft;
        public boolean roundBottomRight;
        /**
         * Taken from Glide's singleton in the constructor; used for the output bitmap and for the
         * returned resource.
         */
        public BitmapPool bitmapPool;

        /**
         * Prefix of the disk cache key string, and a term in hashCode.
         */
        public final String cacheKeyId="com. bumptech.glide.transformations.FillSpace";
        public final byte[] cacheKeyBytes="com. bumptech.glide.transformations.FillSpace".getBytes(Charsets.UTF_8);

        public RoundedCornerFillTransform(Context context, float radius) {
            this.bitmapPool = Glide.get(context).getBitmapPool();
            this.radius = radius;
        }
        /**
         * 设置圆角 位置
         */
        public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
            roundTopLeft = topLeft;
            roundTopRight = topRight;
            roundBottomLeft = bottomLeft;
            roundBottomRight = bottomRight;
        }

        @Override
        public boolean equals(Object o) {
            // Equality compares the radius and the four corner flags.
            if (o instanceof RoundedCornerFillTransform) {
                RoundedCornerFillTransform other = (RoundedCornerFillTransform) o;
                // Floats are compared exactly, so radii that differ only in the last bit make
                // distinct cache keys.
                return this.radius == other.radius
                        && roundTopLeft == other.roundTopLeft
                        && roundTopRight == other.roundTopRight
                        && roundBottomLeft == other.roundBottomLeft
                        && roundBottomRight == other.roundBottomRight;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Ignores the corner flags; instances that differ only in corners share a hash, which
            // still agrees with equals.
            return Util.hashCode(cacheKeyId.hashCode(), Util.hashCode(radius));
        }


        @NonNull
        @Override
        public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();
            int finalWidth, finalHeight;
            // Wide output example: source 1000×800, output 200×100. The scale is 0.5, so
            // finalHeight is 500, which fits in 800, giving a 1000×500 crop. With source 1000×300
            // instead, 500 exceeds 300, so the crop becomes 600×300.
            if (outWidth > outHeight) {
                float scale = (float) outHeight / outWidth;
                finalHeight = (int) (source.getWidth() * scale);
                if (finalHeight <= source.getHeight()) {
                    finalWidth = source.getWidth();
                } else {
                    finalHeight = source.getHeight();
                    finalWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
                }
            } else if (outWidth < outHeight) {
                float scale = (float) outWidth / outHeight;
                finalWidth = (int) (source.getHeight() * scale);
                if (finalWidth <= source.getWidth()) {
                    finalHeight = source.getHeight();
                } else {
                    finalWidth = source.getWidth();
                    finalHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
                }
            } else {
                // A square output uses the shorter source side for both sides.
                finalHeight = finalWidth = Math.min(source.getWidth(), source.getHeight());
            }
            // Converts the radius into crop pixels. In the 1000×500 crop for a 100-pixel-high
            // output, a radius of 10 becomes 50.
            float radius = this.radius * ((float) finalHeight / outHeight);
            Bitmap bitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(finalWidth, finalHeight,Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Half the leftover source on each axis; for a 1000×300 source with a 600×300 crop, dx
            // is 200 and dy is 0.
            int dx = (source.getWidth() - finalWidth) / 2;
            int dy = (source.getHeight() - finalHeight) / 2;
            if (dx != 0 || dy != 0) {
                Matrix matrix = new Matrix();
                // Shifts the shader so crop pixel 0,0 samples source pixel dx,dy, which centres
                // the crop.
                matrix.setTranslate(-dx, -dy);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

            // The rounded rectangle covers the whole bitmap; the square patches below then undo
            // rounding on corners whose flag is false.
            canvas.drawRoundRect(rectF, radius, radius, paint);

            if (!roundTopLeft) {
                // Each patch is radius by radius, drawn with the same shader, so it fills the
                // cut-off corner with the matching source pixels.
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if (!roundTopRight) {
                canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
            }
            if (!roundBottomLeft) {
                canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
            }
            if (!roundBottomRight) {
                canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
            }
            // Wraps the bitmap so Glide returns it to the pool when the resource is released.
            return BitmapResource.obtain(bitmap,this.bitmapPool);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Includes the radius and all four flags, so each corner configuration gets its own
            // disk cache entry.
            messageDigest.update((cacheKeyId + radius + roundTopLeft + roundTopRight + roundBottomLeft + roundBottomRight).getBytes(Charsets.UTF_8));
        }
    }

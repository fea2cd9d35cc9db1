/*
 * Compresses in three steps. It reads only the image bounds, decodes with a power-of-two sample
 * size that keeps the longer side at least MAX_SIDE, then scales to exactly MAX_SIDE and writes
 * JPEG at QUALITY to a new cache file. Every step that fails returns the input path unchanged, so
 * callers get either the new file or the path they passed.
 */
package com.elreria.baselib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: at most MAX_SIDE pixels on its longer side, saved as JPEG in the
 * app cache. The original path comes back when the file cannot be read or written.
 */
public class ImageCompressUtil {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static String compress(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // When the file is missing or is not an image, no positive bounds are set.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still keep at least MAX_SIDE. With
        // a 5000 px side: 5000/2 = 2500 gives size 2, then 5000/4 = 1250 < 1280 stops, so the
        // decode is 2500 px and is scaled below to 1280.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap can return the source itself when the size is unchanged, so the
            // source is recycled only when a new bitmap was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // Runs after the return value is computed, so the bitmap is freed both after a write
            // and after an IOException.
            bitmap.recycle();
        }
    }
}

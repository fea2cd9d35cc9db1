/*
 * Compresses a photo in one pass through compressToFile. It reads the bounds only, picks a
 * power-of-two sample against the upright size from orientationDegrees, decodes, and rotates and
 * scales with one Matrix. It then writes a JPEG into the cache directory. One shared instance,
 * made lazily by getDefault, holds the context, which is used only to find that directory.
 */
package com.zhihu.matisse.udiao.util.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks photos before upload: the image is decoded at the smallest power-of-two sample that
 * still covers the limits, turned upright by its EXIF orientation, scaled down to fit within
 * maxWidth x maxHeight and written as JPEG at the given quality into the app's cache. The source
 * file is returned unchanged when it cannot be decoded or written.
 */
public class CompressHelper {

    /**
     * volatile, so the double-checked locking in getDefault publishes a fully built instance.
     */
    private static volatile CompressHelper instance;

    private final Context context;

    private CompressHelper(Context context) {
        // Keeps the application context when there is one, so the shared instance never holds the
        // first caller's Activity; contexts passed on later calls are ignored.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CompressHelper getDefault(Context context) {
        if (instance == null) {
            synchronized (CompressHelper.class) {
                if (instance == null) {
                    instance = new CompressHelper(context);
                }
            }
        }
        return instance;
    }

    public File compressToFile(File file, float maxWidth, float maxHeight, int quality) {
        if (file == null || !file.exists()) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Non-positive bounds mean the file could not be decoded as an image, so the original is
        // returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int degrees = orientationDegrees(file);
        // Limits apply to the upright image, so a quarter turn swaps the sides compared.
        int width = degrees % 180 == 0 ? options.outWidth : options.outHeight;
        int height = degrees % 180 == 0 ? options.outHeight : options.outWidth;
        int sample = 1;
        // Doubles the sample while both halved sides still reach their limits. Example: a
        // 4000x3000 photo with limits 1280x720 passes at sample 2 (2000 >= 1280, 1500 >= 720) and
        // fails at 4 (1000 < 1280), so it decodes at 2.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        Matrix matrix = new Matrix();
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        // Continuing the example, 2000x1500 gives min(1280/2000, 720/1500) = 0.48, so the output
        // is 960x720. Because the scale is capped at 1, small images are never enlarged.
        float scale = Math.min(1f, Math.min(maxWidth / (width / (float) sample), maxHeight / (height / (float) sample)));
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // An identity matrix means no turn and no scale, so the decoded bitmap is written as it
        // is.
        Bitmap result = matrix.isIdentity() ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The millisecond prefix keeps repeated compressions of the same file name from
        // overwriting one another.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + stripExtension(file.getName()) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(quality, 100)), stream);
        } catch (IOException e) {
            return file;
        } finally {
            // Both bitmaps are recycled on success and on failure, since neither leaves this
            // method.
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
        return out;
    }

    private static int orientationDegrees(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // A missing tag, normal orientation and the flip or transpose values all count as
                // no turn.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names such as .jpg whole and strips only the last extension, so a.b.jpg
        // gives a.b.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}

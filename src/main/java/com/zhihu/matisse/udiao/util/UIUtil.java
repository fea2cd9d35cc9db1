/*
 * Camera and video helpers. rotateBitmap turns a captured picture through rotate and centre-crops
 * it to the preview's shape, while rotateBitmapCompat only turns it. setCameraDisplayOrientation
 * works out the angle that callers then pass in as angle. The video helpers read metadata through
 * extract, which opens and releases a separate MediaMetadataRetriever for each key. getVideoSize
 * feeds scaleSize, which fits frame thumbnails to FRAME_THUMB_HEIGHT.
 */
package com.zhihu.matisse.udiao.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.view.Surface;

/** Camera and video helpers of the app camera and the video editor. */
public class UIUtil {

    /** Height of a frame thumbnail in the video editor's strip, in px. */
    public static final int FRAME_THUMB_HEIGHT = 160;

    /**
     * Turns a camera picture by angle degrees and crops it to the preview's aspect ratio (the
     * preview size is landscape, so its long side becomes the height of a portrait result).
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap, Camera.Size previewSize) {
        Bitmap rotated = rotate(angle, bitmap);
        if (previewSize == null || previewSize.width <= 0 || previewSize.height <= 0) {
            return rotated;
        }
        // The target ratio is width over height in the rotated picture's own orientation: a
        // 1920x1080 preview gives 0.5625 for a portrait picture and about 1.78 for a landscape
        // one.
        boolean portrait = rotated.getHeight() >= rotated.getWidth();
        float ratio = portrait ? (float) Math.min(previewSize.width, previewSize.height) / Math.max(previewSize.width, previewSize.height)
                : (float) Math.max(previewSize.width, previewSize.height) / Math.min(previewSize.width, previewSize.height);
        int width = rotated.getWidth();
        int height = rotated.getHeight();
        // Only the side that is too long gets cut. Example: a 3000x4000 portrait picture with
        // ratio 0.5625 has 0.75 > 0.5625, so width becomes round(4000 * 0.5625) = 2250 while
        // height stays 4000, and the crop starts at x = 375, y = 0.
        if ((float) width / height > ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        // The picture already has the right shape, so it is returned without a full-size copy.
        if (width == rotated.getWidth() && height == rotated.getHeight()) {
            return rotated;
        }
        Bitmap cropped = Bitmap.createBitmap(rotated, (rotated.getWidth() - width) / 2, (rotated.getHeight() - height) / 2, width, height);
        // Only an intermediate rotated copy is freed here; the caller's bitmap and the bitmap
        // being returned are never recycled.
        if (cropped != rotated && rotated != bitmap) {
            rotated.recycle();
        }
        return cropped;
    }

    /**
     * The low-memory path after a failed rotateBitmap: turns the (already downsampled) bitmap only,
     * without a crop copy.
     */
    public static Bitmap rotateBitmapCompat(int angle, Bitmap bitmap, Camera.Size previewSize) {
        return rotate(angle, bitmap);
    }

    private static Bitmap rotate(int angle, Bitmap bitmap) {
        // Normalizes any int angle into 0..359, so -90 gives 270 and 450 gives 90.
        int degrees = ((angle % 360) + 360) % 360;
        // A zero turn or a null bitmap returns the same instance, which is why rotateBitmap
        // compares references before recycling.
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Sets the preview orientation for the screen's current rotation and returns the degrees the
     * camera image is turned by.
     */
    public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        // Example: a back camera mounted at 90 on a screen at ROTATION_0 gives (90 - 0 + 360) %
        // 360 = 90. A front camera mounted at 270 gives 360 - 270 = 90, because the front preview
        // is mirrored and so the angles are summed and then negated.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    /** Duration of a video file in ms, 0 when it cannot be read. */
    public static long getVideoDuration(String path) {
        String value = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A file the retriever cannot open makes extract return null, so the duration is 0.
        return value == null ? 0 : Long.parseLong(value);
    }

    /** {width, height} of a video as shown (its rotation applied); zeros when unreadable. */
    public static int[] getVideoSize(String path) {
        String width = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int w = width == null ? 0 : Integer.parseInt(width);
        int h = height == null ? 0 : Integer.parseInt(height);
        // Rotation arrives as text, and a quarter turn swaps the sides: 1920x1080 tagged 90
        // becomes {1080, 1920}.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            return new int[]{h, w};
        }
        return new int[]{w, h};
    }

    /** A video size scaled to the thumbnail height, keeping its ratio (square when unknown). */
    public static int[] scaleSize(int[] size) {
        if (size == null || size[0] <= 0 || size[1] <= 0) {
            return new int[]{FRAME_THUMB_HEIGHT, FRAME_THUMB_HEIGHT};
        }
        // Integer arithmetic truncates: {1920, 1080} gives 1920 * 160 / 1080 = 284, so the result
        // is {284, 160}.
        return new int[]{size[0] * FRAME_THUMB_HEIGHT / size[1], FRAME_THUMB_HEIGHT};
    }

    private static String extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any failure to open the source or read the key is caught and becomes null.
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Release runs on every path, including after a failed setDataSource.
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }
}

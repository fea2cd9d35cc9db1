/*
 * Builds paths for new upload files in the app's storage folders, deletes files and saves a JPEG
 * snapshot of a video next to the video. createFilePath builds on getWritePath, which asks
 * StorageUtil for the folder. The thumbnail code reads one frame, writes it out and then frees the
 * retriever and the bitmap on every path.
 */
package com.lanvaria.udiao685216.utils.uploadvideo.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.lanvaria.udiao685216.utils.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.StorageType;

/**
 * File helpers of the upload flows: paths for new files, video thumbnails, deletion.
 */
public class FileUtil {

    /** Path for a new file named name + extension in the folder of the storage type. */
    public static String getWritePath(String name, String extension, StorageType type) {
        // Name and extension are joined as given, so the extension has to carry its own dot:
        // "clip" and ".mp4" give "clip.mp4".
        return StorageUtil.getWritePath(name + extension, type);
    }

    /** Like getWritePath, and creates the parent folder when missing. */
    public static String createFilePath(String name, String extension, StorageType type) {
        String path = getWritePath(name, extension, type);
        // StorageUtil only creates the type's folder. If name contains a slash, for example "a/b",
        // the parent is a subfolder "a" inside it, and that subfolder is made here.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return path;
    }

    /** Deletes the file at path; false when there is none. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile is checked first, so a missing path or a folder gives false and delete is never
        // tried on them.
        return file.isFile() && file.delete();
    }

    /** Writes the first frame of the video as a JPEG beside it and returns that path (null on failure). */
    public static String getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            // A null frame means the retriever could decode no picture from the video, so no
            // thumbnail file is written.
            if (frame == null) {
                return null;
            }
            // The extension is cut at the last dot, so "/x/clip.mp4" becomes "/x/clip_thumb.jpg".
            // With no dot, or a dot only at index 0, "_thumb.jpg" is added to the whole path.
            String thumbPath = videoPath.substring(0, videoPath.lastIndexOf('.') > 0 ? videoPath.lastIndexOf('.') : videoPath.length()) + "_thumb.jpg";
            FileOutputStream out = new FileOutputStream(thumbPath);
            try {
                // JPEG quality 90 on a scale of 0 to 100.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closing the stream and recycling the bitmap sit in a finally block, so both
                // happen even when compress throws. That exception then reaches the outer catch,
                // which returns null.
                out.close();
                frame.recycle();
            }
            return thumbPath;
        } catch (Exception e) {
            // Any failure returns null, including a bad data source and a file that cannot be
            // opened for writing.
            return null;
        } finally {
            try {
                // Release runs on every path, including the early null return. Its own exception
                // is swallowed so it cannot replace the result that was already chosen.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Same as getVideoThumbnail. */
    public static String getVideoThumbPath(String videoPath) {
        return getVideoThumbnail(videoPath);
    }
}

/*
 * Turns paths, URLs and Uris into names and readable files, and keeps the media store in step with
 * files the app writes or deletes.
 */
package com.zhihu.matisse.udiao.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** File and media store helpers of the camera and the pickers. */
public class FileUtil {

    /** File name of a path or URL without its folder and extension, e.g. "udiao_1_2_3". */
    public static String getFileName(String path) {
        String name = getFullName(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that only start with a dot whole: "a/clip.final.mp4" gives
        // "clip.final", while ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Last segment of a path or URL (query dropped), e.g. "song.mp3". */
    public static String getFullName(String path) {
        if (path == null) {
            return "";
        }
        // The query is cut first so a slash inside it is not mistaken for a folder:
        // "x/a.mp3?t=1/2" gives "a.mp3".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file path behind a content or file Uri. A content Uri without a readable data column is
     * copied into the app's cache, and the copy's path is returned; null when nothing can be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column; a provider without it throws or returns
            // nothing, and both cases lead to the copy.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A path is returned only when the file exists; otherwise the content is copied.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // no data column: copy below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Each call makes a new cache file named after the current time in milliseconds.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; the loop also stops on 0.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Lets the gallery see a new or changed file. */
    public static void scanFile(Context context, String path) {
        if (path == null) {
            return;
        }
        // Both the scanner connection and the scan broadcast are used for the same path.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Removes a deleted file's entry from the gallery. */
    public static void deleteFromMediaStore(Context context, String path) {
        String[] args = new String[]{path};
        ContentResolver resolver = context.getContentResolver();
        // The media type is not known here, so rows with this exact DATA path are removed from
        // both the image and the video tables; the file itself is not touched.
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", args);
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", args);
    }
}

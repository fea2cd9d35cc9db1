/*
 * Small file operations for the video screens: scanFile and refreshFile register a file with the
 * media scanner, deleteFile removes one file, and clearDirectory empties a folder tree.
 */
package com.lanvaria.udiao685216.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lanvaria.udiao685216.BaseApplication;

import java.io.File;

/** File helpers of the video screens: gallery refresh, deletes, clearing a work folder. */
public class VcloudFileUtils {

    /** Lets the gallery see a new video or picture. */
    public static void scanFile(String path) {
        if (path == null) {
            return;
        }
        Context context = BaseApplication.getAppContext();
        // The file is handed to the scanner twice, through MediaScannerConnection and through the
        // scan broadcast, so the gallery picks it up by either route.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Same as scanFile, for a file that was rewritten. */
    public static void refreshFile(String path) {
        scanFile(path);
    }

    /** Deletes a file; false when it was not there or could not be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile is false for a directory or a missing path, so both return false without any
        // delete being tried.
        return file.isFile() && file.delete();
    }

    /** Deletes everything inside dir (the folder itself stays). */
    public static void clearDirectory(Context context, File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first because File.delete does not remove a directory
                // that still has entries.
                clearDirectory(context, child);
            }
            child.delete();
        }
    }
}

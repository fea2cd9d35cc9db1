/*
 * Builds folder paths under the app's external files folder, or under its internal files folder
 * when external storage is unavailable. makeDir creates a folder when it is needed, and deleteFile
 * removes single files.
 */
package com.lanvaria.udiao685216.copydouyin.selectmedia.utils;

import android.content.Context;

import com.lanvaria.udiao685216.BaseApplication;

import java.io.File;

/** Folders of the short-video screens, under the app's external files. */
public class PathUtils {

    private static String root() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to the internal folder.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Where downloaded music is kept (the music list downloads into it). */
    public static String getMusicPath() {
        return root() + "/music/download";
    }

    /** Where trimmed copies of music are kept. */
    public static String getMusicCopyPath() {
        return root() + "/music/copy";
    }

    /** Makes the folder (and its parents); true when it exists afterwards. */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Only a regular file is deleted; a folder or a missing path gives false.
        return file.isFile() && file.delete();
    }
}

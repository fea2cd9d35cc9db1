/*
 * Resolves a folder under the app's own files area for a storage type, preferring external storage
 * and falling back to internal storage. It makes the folder on demand, so callers can write into
 * the returned path at once.
 */
package com.lanvaria.udiao685216.utils.storage;

import android.content.Context;

import com.lanvaria.udiao685216.BaseApplication;

import java.io.File;

import unnamed.StorageType;

/** Paths in the app's storage folders (external files when mounted, else internal files). */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static File getDirectory(StorageType type) {
        Context context = BaseApplication.getAppContext();
        // getExternalFilesDir gives null when shared storage is not available, for example when it
        // is unmounted, and the internal files folder is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // The type's storage path is a relative path, so each storage type gets its own subfolder
        // under whichever root was chosen.
        File dir = new File(root, type.getStoragePath());
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Full path for a new file named fileName in the type's folder (the folder is made). */
    public static String getWritePath(String fileName, StorageType type) {
        // Only the path is built here. No file is created, and an existing file with the same name
        // is not checked for.
        return new File(getDirectory(type), fileName).getAbsolutePath();
    }
}

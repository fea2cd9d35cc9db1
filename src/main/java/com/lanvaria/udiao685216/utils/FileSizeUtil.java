/*
 * Gives upload code a folder under the app's pictures directory, created on first use; getImageDir
 * and getPhotoDir differ only in the subfolder name.
 */
package com.lanvaria.udiao685216.utils;

import android.os.Environment;

import com.lanvaria.udiao685216.App;

import java.io.File;

/**
 * Folders in the app's own storage for pictures it takes or crops before uploading.
 */
public class FileSizeUtil {

    /** Where cropped avatars, backgrounds and wall photos are written. */
    public static File getImageDir() {
        return dir("image");
    }

    /** Where camera shots are written. */
    public static File getPhotoDir() {
        return dir("photo");
    }

    private static File dir(String name) {
        File base = App.instance.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, and the app's
        // internal files folder is used instead.
        if (base == null) {
            base = App.instance.getContext().getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

/*
 * Shared constants: request codes and groups of Android permission names to request together. It
 * also holds a photo directory under external storage and a mutable maximum count. The directory
 * path is built once, when the class is first loaded, and ends with a slash so file names can be
 * added directly.
 */
package com.zhihu.matisse.udiao.constant;

import android.os.Environment;

public class Constant {

    //请求码
    public static final int REQUEST_CODE_ONE = 1;
    public static final int REQUEST_CODE_TWO = 2;
    public static final int REQUEST_CODE_THREE = 3;
    public static final int REQUEST_CODE_FOUR = 4;

    //权限集合
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * The array reference is final, but its elements can still be changed.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            "android.permission.CAMERA"
    };

    /**
     * Unlike STORAGE_PERMISSIONS, this group has no READ_EXTERNAL_STORAGE.
     */
    public static final String[] MEDIA_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE"
    };

    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    //文件存储路径
    public static String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            .concat("/imooc_business/photo/");

    /**
     * Not final, so code can change this limit at runtime.
     */
    public static int MAX_COUNT = 10;
}

/*
 * Classifies media by extension alone, without reading the file. Both checks go through
 * getExtension, and an unknown or missing extension is neither video nor image.
 */
package com.zhihu.matisse.udiao.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells videos and images apart by the file name's extension (any path or URL; a query string is
 * ignored).
 */
public class MediaFile {

    /**
     * Compared with getExtension's lower-case result, so entries must be lower case.
     */
    public static final Set<String> VIDEO_EXTENSIONS = new HashSet<String>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mov", "avi", "mkv", "flv", "wmv", "webm", "ts", "mpeg", "mpg"));

    public static final Set<String> IMAGE_EXTENSIONS = new HashSet<String>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    public static boolean isVideoFile(String path) {
        return VIDEO_EXTENSIONS.contains(getExtension(path));
    }

    /**
     * Returns the same result as isVideoFile.
     */
    public static boolean isVideoFileType(String path) {
        return isVideoFile(path);
    }

    public static boolean isImageFile(String path) {
        return IMAGE_EXTENSIONS.contains(getExtension(path));
    }

    /** Lower-case extension without the dot, or "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // A dot before the last slash belongs to a folder, so "dir.v2/file" has no extension; "a."
        // gives "".
        if (dot < 0 || dot < slash) {
            return "";
        }
        // Locale.ROOT makes "JPG" become "jpg" under any default locale; "a/B.MP4?x=1" gives
        // "mp4".
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}

/*
 * Stand-in for Matisse's MimeType (not served): the media types a selection may show, each with
 * its MIME name and file extensions.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    AVI("video/avi", "avi");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public boolean isImage() {
        return mimeTypeName.startsWith("image/");
    }

    public boolean isVideo() {
        return mimeTypeName.startsWith("video/");
    }

    /** Whether a file of this MIME name or path extension belongs to the type. */
    public boolean accepts(String mime, String path) {
        if (mimeTypeName.equals(mime)) {
            return true;
        }
        if (path != null) {
            String lower = path.toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (lower.endsWith("." + extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /**
     * Unlike Matisse, whose video types also include 3GPP2 and MPEG-TS, this stub defines neither,
     * so its video set holds only the seven types listed above.
     */
    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI);
    }

    public static boolean isImage(String mime) {
        return mime != null && mime.startsWith("image/");
    }

    public static boolean isVideo(String mime) {
        return mime != null && mime.startsWith("video/");
    }
}

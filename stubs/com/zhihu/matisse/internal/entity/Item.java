/*
 * Stand-in for Matisse's Item (not served): one image or video of the device's media store.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final String path;
    public final long size;
    /** Milliseconds, 0 for images. */
    public final long duration;
    /** Seconds since the epoch the media store added it. */
    public long dateAdded;

    public Item(long id, String mimeType, Uri uri, String path, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public Uri getContentUri() {
        return uri;
    }
}

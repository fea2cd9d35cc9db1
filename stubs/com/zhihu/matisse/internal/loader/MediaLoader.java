/*
 * Stand-in for Matisse's album/media loaders (not served): lists the device's images and videos
 * from the MediaStore, newest first, keeping those the selection's types accept.
 */
package com.zhihu.matisse.internal.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MediaLoader {
    private MediaLoader() {
    }

    /** Images and (when withVideo) videos the spec accepts, newest first. */
    public static List<Item> load(Context context, SelectionSpec spec, boolean withVideo) {
        List<Item> items = new ArrayList<>();
        if (!spec.onlyShowVideos()) {
            query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, spec, items);
        }
        if (withVideo && !spec.onlyShowImages()) {
            query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, spec, items);
        }
        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return Long.compare(b.dateAdded, a.dateAdded);
            }
        });
        return items;
    }

    private static void query(Context context, Uri contentUri, boolean video, SelectionSpec spec, List<Item> items) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, MediaStore.MediaColumns.SIZE + ">0", null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String mime = cursor.getString(1);
                String path = cursor.getString(2);
                if (!spec.accepts(mime, path)) {
                    continue;
                }
                long duration = video ? cursor.getLong(5) : 0;
                Item item = new Item(id, mime, ContentUris.withAppendedId(contentUri, id), path, cursor.getLong(3), duration);
                item.dateAdded = cursor.getLong(4);
                items.add(item);
            }
        } catch (RuntimeException e) {
            // no media store access (permission missing): nothing to list
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

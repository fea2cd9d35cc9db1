/*
 * Stand-in for Matisse's SelectionSpec (not served): the settings of the current selection, set by
 * SelectionCreator and read by the gallery screen.
 */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable;
    public int themeId;
    public int orientation;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean originalable;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = MimeType.ofAll();
        countable = false;
        capture = false;
        captureStrategy = null;
        maxSelectable = 1;
        // Matisse's reset sets its own Zhihu theme and a Glide image engine, where this stub
        // leaves 0 and null.
        themeId = 0;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        thumbnailScale = 0.5f;
        imageEngine = null;
        originalable = false;
    }

    public boolean onlyShowImages() {
        for (MimeType type : mimeTypeSet) {
            if (!type.isImage()) {
                return false;
            }
        }
        return true;
    }

    public boolean onlyShowVideos() {
        for (MimeType type : mimeTypeSet) {
            if (!type.isVideo()) {
                return false;
            }
        }
        return true;
    }

    public boolean accepts(String mime, String path) {
        for (MimeType type : mimeTypeSet) {
            if (type.accepts(mime, path)) {
                return true;
            }
        }
        return false;
    }
}

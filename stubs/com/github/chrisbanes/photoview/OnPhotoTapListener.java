/*
 * Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView, not served): a tap on the
 * picture; x and y are fractions (0 to 1) of the picture's width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}

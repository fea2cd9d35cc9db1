// Stand-in for AMap's BitmapDescriptor: a marker icon (a hue or a bitmap).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final float hue;
    public final Bitmap bitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}

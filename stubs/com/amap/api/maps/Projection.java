// Stand-in for AMap's Projection: Web Mercator pixels (256 px tiles) around the camera target, which sits at the view centre.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final View view;
    private final CameraPosition camera;

    Projection(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    /**
     * Ignores rotation and tilt, which this stub's camera does not carry, unlike AMap's
     * Projection, which follows the camera's bearing and tilt.
     */
    public Point toScreenLocation(LatLng point) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double dx = (worldX(point) - worldX(camera.target)) * scale;
        double dy = (worldY(point) - worldY(camera.target)) * scale;
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx), (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    private static double worldX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

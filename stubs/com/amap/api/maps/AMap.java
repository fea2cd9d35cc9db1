// Stand-in for AMap's map controller: keeps camera, markers and circles (nothing is drawn); camera moves fire the camera listener.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener cameraListener;
    private int mapType = MAP_TYPE_NORMAL;
    private String language;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(view, camera); }

    public void setMapLanguage(String language) { this.language = language; }

    public void setMapType(int type) { this.mapType = type; }

    public void setTrafficEnabled(boolean enabled) { this.trafficEnabled = enabled; }

    public void setMyLocationEnabled(boolean enabled) { this.myLocationEnabled = enabled; }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * No animation: the camera jumps at once, as in moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * durationMs is ignored and onFinish runs before this returns, where AMap animates and calls
     * onFinish when the animation ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    /** The markers on the map. */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { this.cameraListener = listener; }

    /** The map has nothing to load, so the listener hears onMapLoaded on the next main-loop turn. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        view.post(listener::onMapLoaded);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }
}

// Stand-in for AMap's UiSettings: map control switches (kept only; no controls are drawn).
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControlsEnabled = true;
    boolean scaleControlsEnabled;
    boolean compassEnabled;
    int logoPosition;
    boolean gestureScaleByMapCenter;

    /**
     * These setters only store the value here, while AMap's UiSettings shows, hides or moves the
     * matching on-map control.
     */
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public void setGestureScaleByMapCenter(boolean enabled) { gestureScaleByMapCenter = enabled; }
}

// Stand-in for AMap's MapView: a plain view holding an AMap controller; no tiles are fetched or drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AMap getMap() { return map; }

    /**
     * Empty here, unlike AMap's MapView, which needs these lifecycle calls to run its map.
     */
    public void onCreate(Bundle savedState) { }

    public void onResume() { }

    public void onPause() { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onDestroy() { map.clear(); }
}

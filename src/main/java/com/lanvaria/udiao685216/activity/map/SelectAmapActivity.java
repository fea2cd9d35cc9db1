/*
 * Lets the user pick a place on an AMap map and hands it back to the caller as a
 * "latitude,longitude" string. The chosen point lives in targetLatLng, and several paths write it:
 * an incoming EXTRA_LOCATION value, the end of a camera pan, a location fix when nothing is
 * chosen, a tapped input tip, the first POI of a keyword search, and the confirm button's fallback
 * to the camera centre. Typing swaps the map for a list of input tips, and hiding that list brings
 * the map back. A pin is held at the screen centre while the map pans under it.
 */
package com.lanvaria.udiao685216.activity.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.DakaEditActivity;
import com.lanvaria.udiao685216.adapter.item.AmapSearchAdapter;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.elreria.baselib.pickerview.util.SoftInputUtil;
import com.zhihu.matisse.udiao.util.Gps;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackHandler;
import unnamed.FragmentMapBindingBase;
import unnamed.LocationHelperCallback;
import unnamed.OnSearchListener;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SelectAmapActivity extends BaseActivity implements Inputtips.InputtipsListener, BaseQuickAdapter.OnItemClickListener, BackHandler {
    /**
     * Key of the incoming extra, whose value is two comma-separated numbers. A null value, an
     * empty value or "0,0" means no preset point.
     */
    public static String EXTRA_LOCATION = "amapactivity";
    /**
     * Key and result code of the reply set in onClick. The caller reads the "latitude,longitude"
     * string under RESULT_LOCATION.
     */
    public static final String RESULT_LOCATION = "location";
    public static final int RESULT_CODE = 24;
    public static final String EMPTY_TEXT = "";
    /**
     * Zoom used by every camera move in this class, both after a location fix and in moveToTarget.
     */
    public static float zoomLevel = 18.0f;
    public boolean listenersSet = false;
    public String searchText = "";
    public FragmentMapBindingBase binding;
    public AMap aMap;
    public PoiSearch.Query poiQuery;
    public PoiSearch poiSearch;
    /**
     * Last fix reported by LocationHelper. It becomes the target only when no target is set yet.
     */
    public LatLng currentLatLng;
    /**
     * Point returned on confirm. Null means nothing is chosen yet, which lets the next location
     * fix take over.
     */
    public LatLng targetLatLng;
    public Marker marker;
    /**
     * True while a location callback is pending, so that repeated requests do not register another
     * one.
     */
    public boolean locating = false;

    /**
     * Wires the ways the target changes apart from search: the end of a pan, the map finishing its
     * load, and the location button. It must run after initMap has set aMap.
     */
    private void initMapListeners() {
        this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Whatever the user pans to becomes the target, so confirming returns the point
                // under the centre pin.
                targetLatLng = cameraPosition.target;
            }
        });
        this.aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The pin's pixel position comes from the map's projection, so the pin is added
                // only after the map has loaded.
                addCenterMarker();
            }
        });
        this.binding.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ButtonUtil drops rapid repeat taps.
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                // Clearing the target makes the next fix move the camera to the device position
                // instead of back to the old target.
                targetLatLng = null;
                startLocation();
            }
        });
        this.listenersSet = true;
    }

    public void initMap() {
        this.aMap = this.binding.mapView.getMap();
        this.aMap.setTrafficEnabled(false);
        this.aMap.getUiSettings().setScaleControlsEnabled(false);
        this.aMap.getUiSettings().setCompassEnabled(false);
        this.aMap.getUiSettings().setLogoPosition(2);
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
        this.aMap.getUiSettings().setGestureScaleByMapCenter(true);
        this.aMap.setMyLocationEnabled(false);
        AmapSearchAdapter amapSearchAdapter = new AmapSearchAdapter();
        amapSearchAdapter.setOnItemClickListener(this);
        this.binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.fff5f5f5)));
        this.binding.searchList.addItemDecoration(dividerItemDecoration);
        this.binding.searchList.setAdapter(amapSearchAdapter);
        // Example: "30.5,114.3" is split into 30.5 and 114.3, which go to the converter in that
        // order, and the converted latitude and longitude become the preset target. A part that is
        // not a number throws NumberFormatException in parseDouble.
        String string = getIntent().getExtras().getString(EXTRA_LOCATION);
        if (!(string == null || string.isEmpty() || string.equals("0,0"))) {
            String[] split = string.split(",");
            Gps wgs84ToGcj02Offset = PositionUtil.wgs84ToGcj02Offset(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
            Log.d("gpsGD84_::", wgs84ToGcj02Offset.getLatitude() + " " + wgs84ToGcj02Offset.getLongitude());
            this.targetLatLng = new LatLng(wgs84ToGcj02Offset.getLatitude(), wgs84ToGcj02Offset.getLongitude());
        }
        this.aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        this.binding.searchView.setOnSearchListener(new OnSearchListener() {
            @Override
            public void onTextChanged(String query) {
                // An empty query sends no request and leaves the current view as it is.
                if (!query.isEmpty()) {
                    // Tips are limited to the city of the last fix. With no fix, the city is an
                    // empty string.
                    InputtipsQuery inputtipsQuery = new InputtipsQuery(query, LocationHelper.Companion.getInstance().getLastLocation() == null ? "" : LocationHelper.Companion.getInstance().getLastLocation().getCity());
                    inputtipsQuery.setCityLimit(true);
                    Inputtips inputtips = new Inputtips(SelectAmapActivity.this, inputtipsQuery);
                    inputtips.setInputtipsListener(SelectAmapActivity.this);
                    // Results arrive later in onGetInputtips, but the list is shown at once,
                    // before they come.
                    inputtips.requestInputtipsAsyn();
                    toggleSearchView(true);
                }
            }

            @Override
            public void onSearch(String query) {
                // Pressing search runs a keyword POI search rather than using the tips.
                SelectAmapActivity.this.searchPoi(query);
            }
        });
        this.binding.titleBar.setHandler(this);
        this.binding.titleBar.tvTitle.setText("地图选择");
        this.binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        // The right text of the title bar serves as the confirm button.
        this.binding.titleBar.tvRight.setText("确认");
        initMapListeners();
        // Location starts only after the listeners are set. A preset target from the intent is
        // kept, and the camera moves to it when either the fix or an error arrives.
        startLocation();
    }

    /**
     * Denial and never-ask-again both end in the same toast, and location is not retried here.
     */
    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public void onLocationDenied() {
        ToastUtils.show("请打开定位权限");
    }

    @OnNeverAskAgain({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public void onLocationNeverAskAgain() {
        ToastUtils.show("请打开定位权限");
    }

    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public void onPermissionGranted() {
    }

    /**
     * Replaces the whole list with the new tips, whatever the result code, so a later reply
     * overwrites an earlier one.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        ((AmapSearchAdapter) this.binding.searchList.getAdapter()).setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AmapSearchAdapter amapSearchAdapter = (AmapSearchAdapter) baseQuickAdapter;
        // A tip without a point cannot be placed on the map, so tapping it does nothing.
        if (amapSearchAdapter.getData().get(position).getPoint() == null) {
            return;
        }
        this.targetLatLng = new LatLng(amapSearchAdapter.getData().get(position).getPoint().getLatitude(), amapSearchAdapter.getData().get(position).getPoint().getLongitude());
        moveToTarget();
        toggleSearchView(false);
    }

    /**
     * Animates over 300 ms to the target at zoomLevel, and both callbacks do nothing. The
     * camera-change listener then writes the final camera centre back into targetLatLng.
     */
    private void moveToTarget() {
        this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.targetLatLng, zoomLevel), 300, new AMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // Marks the map center with a pin fixed to its screen position
    private void addCenterMarker() {
        LatLng latLng = this.aMap.getCameraPosition().target;
        // The screen point of the camera target is read before the marker exists. That pixel is
        // where the pin is held.
        Point screenLocation = this.aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shousuo_icon_dingwei)));
        // Anchor (0.5, 1.0) puts the bottom middle of the icon, the pin's tip, on the point.
        markerOptions.anchor(0.5f, 1.0f);
        markerOptions.position(latLng);
        markerOptions.zIndex(1.0f);
        this.marker = this.aMap.addMarker(markerOptions);
        this.marker.setTitle("");
        this.marker.setDraggable(false);
        this.marker.setPositionByPixels(screenLocation.x, screenLocation.y);
    }

    private void startLocation() {
        // While a request is pending, a second call is ignored. Otherwise each call adds a new
        // callback to the shared LocationHelper.
        if (!this.locating) {
            this.locating = true;
            LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // A preset or tapped target wins over the fix. The fix is used only when
                    // nothing is chosen, as on a first open without an intent point or after the
                    // location button.
                    if (targetLatLng == null) {
                        targetLatLng = currentLatLng;
                    }
                    // moveCamera jumps with no animation, unlike moveToTarget.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, zoomLevel));
                    locating = false;
                }

                @Override
                public void onError(int code, String message) {
                    // On failure the map centres on the target if there is one, and otherwise
                    // stays where it is.
                    if (targetLatLng != null) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, zoomLevel));
                    }
                    // Cleared on both outcomes so that the location button works again.
                    locating = false;
                }
            });
        }
    }

    /**
     * Hiding also clears the results, the keyboard and the search text.
     */
    private void toggleSearchView(boolean show) {
        // Showing only swaps the two layouts. The tips and the typed text stay.
        if (show) {
            this.binding.searchLayout.setVisibility(View.VISIBLE);
            this.binding.mapLayout.setVisibility(View.GONE);
            return;
        }
        this.binding.searchLayout.setVisibility(View.GONE);
        this.binding.mapLayout.setVisibility(View.VISIBLE);
        ((AmapSearchAdapter) this.binding.searchList.getAdapter()).setNewData(null);
        SoftInputUtil.hideSoftInput(this, this.binding.searchView);
        this.binding.searchView.clearSearch();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only a back key-down while search is visible is intercepted. It
        // closes the search and keeps the activity open.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN || this.binding.searchLayout.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        toggleSearchView(false);
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back closes an open search first, and leaves the screen only from the map view.
        if (id == R.id.left) {
            if (this.binding.searchLayout.getVisibility() == View.VISIBLE) {
                toggleSearchView(false);
            } else {
                finish();
            }
        } else if (id == R.id.rights) {
            if (this.binding.searchLayout.getVisibility() != View.VISIBLE) {
                // With nothing chosen yet, the current camera centre is returned.
                if (this.targetLatLng == null) {
                    this.targetLatLng = this.aMap.getCameraPosition().target;
                }
                Intent intent = new Intent(this, DakaEditActivity.class);
                // Example: target (30.5, 114.3) is sent as "30.5,114.3", latitude first. The
                // intent only carries the extras back and is not started.
                intent.putExtra(RESULT_LOCATION, this.targetLatLng.latitude + "," + this.targetLatLng.longitude);
                setResult(RESULT_CODE, intent);
                finish();
                return;
            }
            // With the search list open, confirm takes the first tip, writes its name into the
            // search box and moves there. If the list is empty or the first tip has no point,
            // nothing happens.
            AmapSearchAdapter amapSearchAdapter = (AmapSearchAdapter) this.binding.searchList.getAdapter();
            if (amapSearchAdapter.getData() != null && amapSearchAdapter.getData().size() != 0 && amapSearchAdapter.getData().get(0).getPoint() != null) {
                this.binding.searchView.getEditText().setText(amapSearchAdapter.getData().get(0).getName());
                this.targetLatLng = new LatLng(amapSearchAdapter.getData().get(0).getPoint().getLatitude(), amapSearchAdapter.getData().get(0).getPoint().getLongitude());
                moveToTarget();
                toggleSearchView(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setLightStatusBar();
        this.binding = (FragmentMapBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_select_map);
        // Must run before initMap, which calls getMap on this view.
        this.binding.mapView.onCreate(bundle);
        initMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.mapView.onResume();
    }

    /**
     * Searches up to 10 POIs named by the keyword, limited to the city of the last fix, and moves
     * to the first hit. Each call replaces poiQuery and poiSearch.
     */
    public void searchPoi(String keyword) {
        this.poiQuery = new PoiSearch.Query(keyword, "", LocationHelper.Companion.getInstance().getLastLocation() == null ? "" : LocationHelper.Companion.getInstance().getLastLocation().getCity());
        this.poiQuery.setPageSize(10);
        this.poiSearch = new PoiSearch(this, this.poiQuery);
        this.poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }

            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                // Only code 1000 with a non-empty POI list moves the map. Any other outcome leaves
                // the target and camera unchanged, and the search list stays open.
                if (code == 1000 && poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() != 0) {
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    targetLatLng = new LatLng(pois.get(0).getLatLonPoint().getLatitude(), pois.get(0).getLatLonPoint().getLongitude());
                    moveToTarget();
                }
            }
        });
        this.poiSearch.searchPOIAsyn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the result to the annotated permission methods above.
        SelectAmapActivityPermissionsDispatcher.onRequestPermissionsResultDispatch(this, requestCode, grantResults);
    }
}

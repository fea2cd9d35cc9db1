/*
 * Shows one fixed point on an AMap map, under a white title bar with a back button. start packs
 * the longitude and latitude into the launching intent. onCreate reads them back, creates the map
 * view and calls showSpotOnMap. showSpotOnMap converts the point with PositionUtil, centres the
 * camera on it and drops a marker with its info window already open. The other lifecycle callbacks
 * are forwarded to the map view.
 */
package com.lanvaria.udiao685216.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.zhihu.matisse.udiao.util.Gps;

public class MapActivity extends BaseActivity implements View.OnClickListener {
    public MapView mapView = null;
    public Double lng, lat;
    public RelativeLayout headerLayout;
    public ImageView backButton;
    public TextView titleView;
    public TextView subtitleView;
    public MarkerOptions markerOption;
    public Marker marker;

    /**
     * Launches the screen for one point. onCreate reads the extras back under the same "lng" and
     * "lat" keys.
     */
    public static void start(Context context, Double lng, Double lat) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        context.startActivity(intent);
    }

    /**
     * Needs setContentView to have run first, because every view here is looked up in the
     * activity_map layout. Only the back button gets a click listener.
     */
    private void initHeader() {
        headerLayout = findViewById(R.id.header);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.normal_white));
        backButton = findViewById(R.id.left);
        backButton.setImageResource(R.drawable.bestbackbutton);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.mid);
        titleView.setText("钓点定位");
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(getResources().getColor(R.color.normal_black));
    }

    public void showSpotOnMap() {
        initHeader();
        AMap aMap = mapView.getMap();
        aMap.setMapLanguage("zh_cn");
        // The converter takes latitude first, which is the reverse of the order used in start. The
        // converted point is the one that both the camera and the marker use.
        Gps gps = PositionUtil.wgs84ToGcj02Offset(lat, lng);
        LatLng latLng = new LatLng(gps.getLatitude(), gps.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        aMap.animateCamera(cameraUpdate);
        // The default pin is tinted with hue 210 and cannot be dragged, so the marked spot stays
        // where the intent put it.
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .defaultMarker(210.0F))
                .position(latLng)
                .title("钓点位置")
                .draggable(false);
        marker = aMap.addMarker(markerOption);
        // Opens the title bubble at once, so the label shows without a tap.
        marker.showInfoWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {    //点击左边按钮
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_map);
        // Absent extras fall back to 0.0, which places the marker at latitude 0, longitude 0.
        lng = getIntent().getDoubleExtra("lng", 0.0d);
        lat = getIntent().getDoubleExtra("lat", 0.0d);
        mapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // Runs after mapView.onCreate, because it fetches the map from that view.
        showSpotOnMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
    }
}

/*
 * Shows one fixed spot on an AMap map and offers to open it in an outside Baidu or AMap app or web
 * page. start passes longitude and latitude as extras. onCreate converts them from WGS-84 to
 * GCJ-02 through PositionUtil, centres the camera at zoom 16 and adds a fixed marker with its info
 * window open. Each activity lifecycle call is forwarded to the MapView. Tapping the navigation
 * button opens an action sheet and hides the button until the sheet is dismissed or an option is
 * picked.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baoyz.actionsheet.ActionSheet;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.elreria.baselib.CheckApkExist;
import com.zhihu.matisse.udiao.util.Gps;

public class MapActivity extends AppCompatActivity implements View.OnClickListener,ActionSheet.ActionSheetListener{

    // 地图控件
    public MapView mapView = null;
    public Marker marker;
    public MarkerOptions markerOptions;

    public ImageView leftImage;
    public TextView titleText;
    public TextView rightText;
    public RelativeLayout rootLayout;
    public SuperTextView navButton;
    /**
     * Holds the raw WGS-84 values from the intent, and each use converts them again.
     */
    public Double lng,lat;

    public static void start(Context context,Double lng,Double lat){
        Intent intent = new Intent(context,MapActivity.class);
        intent.putExtra("lng",lng);
        intent.putExtra("lat",lat);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View view) {
        // The navigation sheet lists a cancel button and then two options, at indices 0 and 1,
        // which match the cases in onOtherButtonClick.
        if (view.getId() == R.id.left){
            finish();
        }else if (view.getId() == R.id.new_daohang){
            ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                .setOtherButtonTitles("百度地图","高德地图")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
            // Hidden while the sheet is showing; onDismiss and onOtherButtonClick make it visible
            // again.
            navButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_chat);
        setTheme(R.style.ActionSheetStyleiOS7);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Both default to 0.0 when the activity was started without these extras.
        lng = getIntent().getDoubleExtra("lng",0.0);
        lat = getIntent().getDoubleExtra("lat",0.0);

        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        //页面控件获取
        leftImage = (ImageView)findViewById(R.id.left);
        leftImage.setOnClickListener(this);
        navButton = (SuperTextView)findViewById(R.id.new_daohang);
        navButton.setOnClickListener(this);
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);

        AMap aMap = mapView.getMap();
        aMap.setMapLanguage("zh_cn");

        // PositionUtil takes latitude first, the reverse of start's argument order.
        Gps gps = PositionUtil.wgs84ToGcj02Offset(lat, lng);
        //设置地图信息
        LatLng latLng = new LatLng(gps.getLatitude(),gps.getLongitude());
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng,16);
        //设置地图放大
        aMap.animateCamera(update);

        //设置定位坐标以及定位显示图片
        markerOptions = new MarkerOptions()
            .icon(BitmapDescriptorFactory.defaultMarker(210.0f))
            .position(latLng)
            .title("钓点位置")
            .draggable(false);
        //添加定位Marker
        marker = aMap.addMarker(markerOptions);
        // Opens the info window at once, so the title shows without a tap on the marker.
        marker.showInfoWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the map along with the activity; onPause, onResume and onSaveInstanceState below
        // forward to the MapView the same way.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        // Runs on cancel and on an outside touch, and restores the button hidden in onClick.
        navButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        navButton.setVisibility(View.VISIBLE);

        // Converts twice: the GCJ-02 result serves AMap, and a BD-09 value derived from it serves
        // Baidu.
        Gps gps = PositionUtil.wgs84ToGcj02Offset(lat,lng);
        Gps bd = PositionUtil.gcj02ToBd09(gps.getLatitude(), gps.getLongitude());
        String url = "";
        switch (index){
            case 0://百度地图
                // With the Baidu app installed it opens the app's marker URI; otherwise it opens
                // the web marker page through ACTION_VIEW. Both use the BD-09 coordinates.
                if (CheckApkExist.isBaiduMapInstalled(BaseApplication.getAppContext())) {
                    final Intent intent = new Intent();
                    intent.setData(Uri.parse("bdapp://map/marker?location=" + bd.getLatitude() + "," + bd.getLongitude() +
                        "&title=钓点位置&content= &traffic=on"));
                    startActivity(intent);
                } else {
                    // %s formats each double with Double.toString, so the full precision goes into
                    // the URL.
                    url = String.format("http://api.map.baidu.com/marker?location=%s,%s&title=钓点位置&content= &output=html", bd.getLatitude(), bd.getLongitude());
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
            case 1://高德地图
                // setPackage limits the view intent to the AMap app, so no other app can claim the
                // custom URI.
                if (CheckApkExist.isAmapInstalled(BaseApplication.getAppContext())) {
                    //如果安装了高德地图
                    url = "androidamap://viewMap?" + "sourceApplication=" + "渔趣" +
                        "&poiname=" + "钓点位置" + "&lat=" + gps.getLatitude() +
                        "&lon=" + gps.getLongitude();

                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    // This web URL lists longitude before latitude in position, so the format
                    // arguments follow that order.
                    String uri = String.format("http://uri.amap.com/marker?position=%s,%s&name=钓点位置&src=mypage&coordinate=gaode&callnative=0"
                        ,gps.getLongitude(), gps.getLatitude());
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
                break;
        }
    }
}

/*
 * Slide-in map panel that finds the device once, draws a tinted radius circle around the map
 * centre and reports the chosen point and radius as JSON. show() resumes the MapView, plays the
 * slide-in animation and starts a one-shot location request. The fix reaches onLocationChanged and
 * then moveToLocation, which on first use fetches the AMap, adds the marker and circle, and
 * installs a camera listener that keeps the circle and center on the camera target. Submit
 * reverse-geocodes center; onRegeocodeSearched builds the JSON, passes it to the listener and
 * calls close(), which clears and nulls the map so the next fix rebuilds everything. The host must
 * forward pause/resumeMap, saveInstanceState and destroy.
 */
package com.lanvaria.udiao685216.widget.fishinglist;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.elreria.baselib.AnimFactory;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.eventbus.MapEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is itself the click listener for its buttons, the location listener for startLocation's
 * client and the callback target for its GeocodeSearch, so all three kinds of event meet in this
 * one object and share its fields.
 */
public class UDMapView extends RelativeLayout implements View.OnClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * 我的位置
     */
    public static final int DISTANCE_MY = 0;
    /**
     * 如果选择5km
     */
    public static final int DISTANCE_5 = 5;
    /**
     * 如果选择10km
     */
    public static final int DISTANCE_10 = 10;
    /**
     * 如果选择20km
     */
    public static final int DISTANCE_20 = 20;
    /**
     * 如果选择30km
     */
    public static final int DISTANCE_30 = 30;
    /**
     * 如果选择40km
     */
    public static final int DISTANCE_40 = 40;

    //标准地图
    public static final int MAP_TYPE_STANDARD = 2;
    //卫星地图
    public static final int MAP_TYPE_SATELLITE = 1;
    /**
     * Radius of the current circle in kilometres; the camera listener multiplies it by 1000 for
     * metres (20 becomes 20000 m), and onRegeocodeSearched sends it under the key "dis".
     */
    public int radiusKm = DISTANCE_5;

    /**
     * Zoom paired with the radius (5 km→13, 10→12, 20→11, 30→10, 40→9); moveToLocation reuses it
     * when the map already exists.
     */
    public int zoomLevel = 12;
    /**
     * Holds this view's own MAP_TYPE_ codes, not AMap's; onClick compares against it so tapping
     * the already active type does nothing.
     */
    public int mapType = MAP_TYPE_STANDARD;

    /**
     * Parsed once in init and used as both stroke and fill colour of every circle drawn.
     */
    public int circleColor;
    /**
     * Created anew in each moveToLocation; onClick's guard on circle and map means submit reaches
     * searchAddress only after that has happened.
     */
    public GeocodeSearch geocodeSearch;

    /**
     * Null until the first successful fix and again after close(); while it is null onClick
     * ignores every button, including cancel and the map-type buttons.
     */
    public AMap map;
    //声明mlocationClient对象
    public AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption locationOption = null;

    public MarkerOptions markerOptions;
    public Marker marker;
    /**
     * Built in moveToLocation at the fix position, with the street name as snippet and its info
     * window opened immediately.
     */
    public MarkerOptions locationMarkerOptions;
    public Marker locationMarker;
    public Circle circle;

    /**
     * Point the circle is drawn around and the point submitted; the camera listener moves it to
     * each new camera target, so it follows where the user drags, not the fix.
     */
    public LatLng center; //中心点经纬度
    /**
     * Position of the last fix; the "my location" button recentres on it and redraws a 5 km
     * circle.
     */
    public LatLng myLatLng; //我的经纬度


    public Bundle savedState;
    public MapView mapView;
    public TextView satelliteButton;
    public TextView standardButton;
    public TextView dis5Button;
    public TextView dis10Button;
    public TextView dis20Button;
    public TextView dis30Button;
    public TextView dis40Button;
    public TextView disMyButton;
    public TextView cancelButton;
    public TextView submitButton;
    /**
     * Both are built in initAnimators; their end listeners set the final visibility, so show() and
     * close() only start or cancel them.
     */
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;
    public SubmitListener submitListener;

    /**
     * Every constructor funnels into init, which inflates the layout into this view and binds the
     * buttons.
     */
    public UDMapView(Context context) {
        super(context);
        init();
    }
    /**
     * pause and resumeMap only forward the host's lifecycle to the MapView.
     */
    public void pause(){
        mapView.onPause();
    }
    public void resumeMap(){
        mapView.onResume();
    }

    public UDMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UDMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * 初始化
     */
    public void init() {
        // Animators are built before bindViews; bindViews runs mapView.onCreate, so the MapView is
        // created during construction.
        circleColor = Color.parseColor("#6000c0ff");
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View layout = layoutInflater.inflate(R.layout.map_fragment, this);
        initAnimators();
        bindViews(layout);
    }

    public void setSavedState(Bundle savedState) {
        this.savedState = savedState;
    }

    /**
     * 初始化动画
     */
    private void initAnimators() {
        // The slide distance passed to both animators is the full screen height.
        float visibleSize = DensityUtil.getScreenHeight(getContext());
        hideAnimator = AnimFactory.slideOutAnimator(this, visibleSize);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE at the end of the slide-out removes the panel from layout once it is off
                // screen.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        showAnimator = AnimFactory.slideInAnimator(this, visibleSize);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 绑定视图
     *
     * @param layout the layout
     */
    private void bindViews(View layout) {
        satelliteButton = (TextView) layout.findViewById(R.id.weixingditu);
        standardButton = (TextView) layout.findViewById(R.id.biaozhunditu);
        mapView = (MapView) layout.findViewById(R.id.map);
        // Runs once, inside the constructor, before any lifecycle call the host forwards through
        // pause, resumeMap or saveInstanceState.
        mapView.onCreate(savedState);
        dis5Button = (TextView) layout.findViewById(R.id.dis5);
        dis10Button = (TextView) layout.findViewById(R.id.dis10);
        dis20Button = (TextView) layout.findViewById(R.id.dis20);
        dis30Button = (TextView) layout.findViewById(R.id.dis30);
        dis40Button = (TextView) layout.findViewById(R.id.dis40);
        disMyButton = (TextView) layout.findViewById(R.id.dis_my);
        cancelButton = (TextView) layout.findViewById(R.id.cancel);
        submitButton = (TextView) layout.findViewById(R.id.submit);

        dis5Button.setOnClickListener(this);
        dis10Button.setOnClickListener(this);
        dis20Button.setOnClickListener(this);
        dis30Button.setOnClickListener(this);
        dis40Button.setOnClickListener(this);
        disMyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        standardButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Colours are looked up on every click, before the guard below.
        int textBlack = getResources().getColor(R.color.normal_black);
        int textWhite = getResources().getColor(R.color.normal_white);
        // Both are null until the first fix and map is null again after close(), so clicks in
        // those periods return here.
        if (null == circle || null == map){
            return;
        }
        switch (view.getId()) {
            case R.id.dis5:
                circle.remove();
                // Radius is kilometres times 1000 in metres; radiusKm is assigned after
                // animateCamera, but onCameraChangeFinish fires only when the animation ends, so
                // its redraw already uses the new radius.
                circle = map.addCircle(new CircleOptions().center(center).radius(5000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 13));
                updateDistanceButtons(DISTANCE_5);
                radiusKm = 5;
                zoomLevel = 13;
                break;
            case R.id.dis10:
                circle.remove();
                circle = map.addCircle(new CircleOptions().center(center).radius(10000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 12));
                updateDistanceButtons(DISTANCE_10);
                radiusKm = 10;
                zoomLevel = 12;
                break;
            case R.id.dis20:
                circle.remove();
                circle = map.addCircle(new CircleOptions().center(center).radius(20000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 11));
                updateDistanceButtons(DISTANCE_20);
                radiusKm = 20;
                zoomLevel = 11;
                break;
            case R.id.dis30:
                circle.remove();
                circle = map.addCircle(new CircleOptions().center(center).radius(30000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 10));
                updateDistanceButtons(DISTANCE_30);
                radiusKm = 30;
                zoomLevel = 10;
                break;
            case R.id.dis40:
                circle.remove();
                circle = map.addCircle(new CircleOptions().center(center).radius(40000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 9));
                updateDistanceButtons(DISTANCE_40);
                radiusKm = 40;
                zoomLevel = 9;
                break;
            case R.id.dis_my:
                // The pin may be absent, so it is removed only if present.
                if(marker!=null){
                    marker.remove();
                }

                circle.remove();
                // Centred on myLatLng rather than center; center catches up when the camera
                // animation finishes and the camera listener runs.
                circle = map.addCircle(new CircleOptions().center(myLatLng).radius(5000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 13));
                updateDistanceButtons(DISTANCE_MY);
                radiusKm = 5;
                zoomLevel = 13;
                break;
            case R.id.cancel:
                close();
                break;
            case R.id.submit:
                // Reverse-geocodes the current center asynchronously; the answer arrives in
                // onRegeocodeSearched, which submits and closes.
                searchAddress(new LatLonPoint(center.latitude, center.longitude));
                break;
            case R.id.weixingditu:
                // Switches tiles only when satellite is not already active and swaps the highlight
                // styles of the two buttons.
                if (mapType != MAP_TYPE_SATELLITE) {
                    if (map != null)
                        map.setMapType(AMap.MAP_TYPE_SATELLITE);
                    satelliteButton.setBackgroundResource(R.drawable.corners_distence_yes);
                    satelliteButton.setTextColor(textWhite);

                    standardButton.setBackgroundResource(R.drawable.corners_distence_no);
                    standardButton.setTextColor(textBlack);
                    mapType = MAP_TYPE_SATELLITE;
                }
                break;
            case R.id.biaozhunditu:
                // Mirror of the satellite case, returning to normal tiles.
                if (mapType != MAP_TYPE_STANDARD) {
                    if (map != null)
                        map.setMapType(AMap.MAP_TYPE_NORMAL);
                    satelliteButton.setBackgroundResource(R.drawable.corners_distence_no);
                    satelliteButton.setTextColor(textBlack);

                    standardButton.setBackgroundResource(R.drawable.corners_distence_yes);
                    standardButton.setTextColor(textWhite);
                    mapType = MAP_TYPE_STANDARD;
                }
                break;
        }
    }

    /**
     * Restyles all six distance buttons on each call so at most one is highlighted, whichever was
     * highlighted before.
     */
    private void updateDistanceButtons(int distance) {
        int textBlack = getResources().getColor(R.color.normal_black);
        int textWhite = getResources().getColor(R.color.normal_white);
        // DISTANCE_MY highlights the "my location" button. A value that is none of the DISTANCE_
        // constants leaves every button unchanged.
        switch (distance) {
            case DISTANCE_MY:
                dis5Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis5Button.setTextColor(textBlack);
                dis10Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis10Button.setTextColor(textBlack);
                dis20Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis20Button.setTextColor(textBlack);
                dis30Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis30Button.setTextColor(textBlack);
                dis40Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis40Button.setTextColor(textBlack);
                disMyButton.setBackgroundResource(R.drawable.corners_distence_yes);
                disMyButton.setTextColor(textWhite);
                break;
            case DISTANCE_5:
                dis5Button.setBackgroundResource(R.drawable.corners_distence_yes);
                dis5Button.setTextColor(textWhite);
                dis10Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis10Button.setTextColor(textBlack);
                dis20Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis20Button.setTextColor(textBlack);
                dis30Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis30Button.setTextColor(textBlack);
                dis40Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis40Button.setTextColor(textBlack);
                disMyButton.setBackgroundResource(R.drawable.corners_distence_no);
                disMyButton.setTextColor(textBlack);
                break;
            case DISTANCE_10:
                dis5Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis5Button.setTextColor(textBlack);
                dis10Button.setBackgroundResource(R.drawable.corners_distence_yes);
                dis10Button.setTextColor(textWhite);
                dis20Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis20Button.setTextColor(textBlack);
                dis30Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis30Button.setTextColor(textBlack);
                dis40Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis40Button.setTextColor(textBlack);
                disMyButton.setBackgroundResource(R.drawable.corners_distence_no);
                disMyButton.setTextColor(textBlack);
                break;
            case DISTANCE_20:
                dis5Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis5Button.setTextColor(textBlack);
                dis10Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis10Button.setTextColor(textBlack);
                dis20Button.setBackgroundResource(R.drawable.corners_distence_yes);
                dis20Button.setTextColor(textWhite);
                dis30Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis30Button.setTextColor(textBlack);
                dis40Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis40Button.setTextColor(textBlack);
                disMyButton.setBackgroundResource(R.drawable.corners_distence_no);
                disMyButton.setTextColor(textBlack);
                break;
            case DISTANCE_30:
                dis5Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis5Button.setTextColor(textBlack);
                dis10Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis10Button.setTextColor(textBlack);
                dis20Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis20Button.setTextColor(textBlack);
                dis30Button.setBackgroundResource(R.drawable.corners_distence_yes);
                dis30Button.setTextColor(textWhite);
                dis40Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis40Button.setTextColor(textBlack);
                disMyButton.setBackgroundResource(R.drawable.corners_distence_no);
                disMyButton.setTextColor(textBlack);
                break;
            case DISTANCE_40:
                dis5Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis5Button.setTextColor(textBlack);
                dis10Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis10Button.setTextColor(textBlack);
                dis20Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis20Button.setTextColor(textBlack);
                dis30Button.setBackgroundResource(R.drawable.corners_distence_no);
                dis30Button.setTextColor(textBlack);
                dis40Button.setBackgroundResource(R.drawable.corners_distence_yes);
                dis40Button.setTextColor(textWhite);
                disMyButton.setBackgroundResource(R.drawable.corners_distence_no);
                disMyButton.setTextColor(textBlack);
                break;
        }
    }

    /**
     * 获取可视区域高度
     *
     * @param activity
     * @return
     */
    private int getVisibleHeight(Activity activity) {
        // Fills the rectangle with the part of the window not covered by system decorations such
        // as the status bar, and returns its height in pixels.
        final Rect visibleBounds = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);
        return visibleBounds.height();
    }

    /**
     * Stops and destroys the location client before the MapView, then drops the listener so no
     * callback reaches the host afterwards.
     */
    public void destroy() {
        //销毁定位
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        mapView.onDestroy();
        submitListener = null;
    }

    /**
     * Forwards the host's saved-state bundle to the MapView.
     */
    public void saveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 关闭地图
     */
    public void close() {
        //回调关闭监听
        if (submitListener != null) {
            // onCancel runs on every close, including the one after a submit and the one after a
            // failed fix, so a listener sees onSubmit followed by onCancel.
            submitListener.onCancel();
        }
        mapView.onPause();
        //清除覆盖物
        if (map != null) {
            // Clearing and nulling the map makes the next moveToLocation take its first-use branch
            // and rebuild marker, circle and camera listener.
            map.clear();
            map = null;
        }
        //中断动画
        if (null != showAnimator && showAnimator.isRunning()) {
            // A running slide-in is cancelled first so it cannot finish after the slide-out and
            // leave the panel visible.
            showAnimator.cancel();
        }
        //开始隐藏动画
        hideAnimator.start();

    }

    /**
     * 显示地图
     */
    public void show() {
        // Made visible before the slide-in starts so the animation is drawn.
        setVisibility(View.VISIBLE);
        mapView.onResume();

        // Stops a slide-out still in progress so the two animations do not run together.
        if (null != hideAnimator && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        showAnimator.start();
        //初始化并且开始定位
        startLocation();

    }

    /**
     * 定位并移动到指定位置
     *
     * @param myLoc   我的位置
     * @param tittle  角标
     */
    private void moveToLocation(LatLng myLoc, String tittle) {
        // Both points are reset to the fix, so a radius chosen and a spot dragged to before a
        // close are replaced by the new position.
        center = myLoc;
        myLatLng = myLoc;
        if (null == map) {
            // First-use branch: everything attached to the map is built here, so whatever close()
            // clears is rebuilt here.
            map = mapView.getMap();
            map.getUiSettings().setZoomControlsEnabled(false);
            map.setMapLanguage("zh_cn");
            //默认初始地图位置
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLoc, 13));
            //自定义图标
            locationMarkerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210))
                    .position(myLoc).title("我的位置")
                    .snippet(tittle)
                    .draggable(false);
            locationMarker = map.addMarker(locationMarkerOptions);
            locationMarker.showInfoWindow();

            //自定义范围线
            circle = map.addCircle(new CircleOptions().center(myLoc).radius(5000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
            // Resets the stored radius and zoom to the 5 km / zoom 13 pair, matching the circle
            // just drawn.
            radiusKm = 5;
            zoomLevel = 13;
            // After each pan or zoom ends, the circle is redrawn around the camera target at
            // radiusKm*1000 metres and center moves there; the guard covers callbacks after
            // close() nulled the map.
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    if (null == circle || null == map) {
                        return;
                    }
                    circle.remove();
                    circle = map.addCircle(new CircleOptions().center(cameraPosition.target).radius(radiusKm * 1000).strokeColor(circleColor).fillColor(circleColor).strokeWidth(1));
                    center = cameraPosition.target;
                }
            });
        } else {
            // Map already built: only recentres on the new fix at the stored zoom; the circle
            // follows when the camera listener fires.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel));
        }

        // A new search object per fix, with this view as its callback target.
        geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 地址搜索
     *
     * @param latLonPoint
     */
    public void searchAddress(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Returns at once; the result is delivered to onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 初始化并开始定位
     */
    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(App.instance.getContext());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);

        //获取一次定位结果：
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means success; the street name becomes the marker's snippet.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            String address = amapLocation.getAddress();
            String tittle = amapLocation.getStreet();
            String province = amapLocation.getProvince();
            moveToLocation(new LatLng(geoLat, geoLng), tittle);
        } else {
            //定位失败:
            close();
            ToastUtils.show("请检查是否开启定位");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // MapEvent serves as a carrier; latitude and longitude come from center when the answer
        // arrives, so a camera move after submit changes the sent point.
        MapEvent eventArgs = new MapEvent();
        eventArgs.setEnabled(true);
        eventArgs.setLatitude(center.latitude);
        eventArgs.setLongitude(center.longitude);
        // The radius in kilometres goes through setZoomLevel and comes back as "dis", for example
        // 10 for the 10 km circle.
        eventArgs.setZoomLevel(radiusKm);
        // City and formatted address are filled only on code 1000 with a complete address;
        // otherwise the JSON is still sent without them.
        if (rCode == 1000) { // 1000 为成功返回码
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                eventArgs.setTitle(result.getRegeocodeAddress().getCity());
                eventArgs.setAddress(result.getRegeocodeAddress().getFormatAddress());
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("isMap",eventArgs.isEnabled());
            object.put("env",eventArgs.getIndex());
            object.put("shareType",eventArgs.getMapType());
            object.put("dis",eventArgs.getZoomLevel());
            object.put("lat",eventArgs.getLatitude());
            object.put("lng",eventArgs.getLongitude());
            object.put("street",eventArgs.getAddress());
            object.put("cityname",eventArgs.getTitle());
        } catch (JSONException e) {
            // 忽略，已写入的内容仍会回调
        } finally {
            // In finally, the listener gets the object even if a put failed part-way, and the
            // panel then closes.
            if(submitListener!=null){
                submitListener.onSubmit(object);
            }
            close();
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Holds one listener; a later call replaces it and destroy clears it.
     */
    public void setOnSubmitListener(SubmitListener listener){
        submitListener=listener;
    }
    /**
     * onSubmit receives the JSON built in onRegeocodeSearched; onCancel fires from close(), which
     * also runs after each submit and after a failed fix.
     */
    public interface SubmitListener{
        void onSubmit(JSONObject obj);
        void onCancel();
    }
}

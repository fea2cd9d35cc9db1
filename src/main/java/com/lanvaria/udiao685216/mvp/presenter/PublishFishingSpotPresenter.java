/*
 * Builds a fishing ground for the publish form. loadSpot decides between new and edit; for an edit
 * it copies the fetched fields into spot, the point into gps and the photos ahead of pictures.
 * startLocation fills gps from the device only while gps is still empty. reverseGeocode turns a
 * GCJ-02 point into an address for the form and a province and city for spot. submitSpot sends
 * spotId, spot and pictures as they stand. gps keeps "latitude,longitude", while the map and the
 * detail use "longitude,latitude".
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.bean.FishingSpotBean;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotDetailModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.zhihu.matisse.udiao.util.Gps;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.FishingSpotContract;
import unnamed.LocationHelperCallback;
import unnamed.RequestCallback;

/**
 * Presenter of the publish-a-fishing-ground form: holds the ground being written, its photos and
 * videos ("" stands for the add tile) and its map point, turns the point into an address, and
 * submits the ground, new or edited.
 */
public class PublishFishingSpotPresenter extends BaseMvpPresenter<FishingSpotContract.PublishView> {

    /** The ground being edited; null for a new one. */
    public String spotId;
    /**
     * A single bean for the whole form; loadSpot and reverseGeocode write into it, and submitSpot
     * sends it as it is.
     */
    public FishingSpotBean spot = new FishingSpotBean();
    /**
     * Null until setPictures, or until an edit's loadSpot creates it; submitSpot hands it to
     * addMedia, which returns early on null.
     */
    public ArrayList<String> pictures;
    /** The picked point as "latitude,longitude" (WGS84); empty until one is picked. */
    public String gps = "";

    public FishingSpotBean getSpot() {
        return spot;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    /**
     * Takes the current position as the ground's point, unless one is already set (an edited
     * ground, or a point picked on the map).
     */
    public void startLocation() {
        // Every position delivered to this callback runs it; the empty-gps check makes all but the
        // first do nothing.
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Keeps a point already set by an edit or picked on the map from being overwritten
                // by the device position.
                if (!gps.isEmpty()) return;
                // AMap positions are GCJ-02 and the form stores WGS84, so the position is
                // converted first.
                Gps wgs = PositionUtil.gcj02ToWgs84(location.getLatitude(), location.getLongitude());
                gps = wgs.getLatitude() + "," + wgs.getLongitude();
                // The geocoder gets the unconverted GCJ-02 point as "longitude,latitude"; latitude
                // 30.5 and longitude 114.3, for example, give "114.3,30.5".
                reverseGeocode(location.getLongitude() + "," + location.getLatitude());
            }

            // Location errors are ignored; gps stays empty until a point arrives.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * A null id starts a new ground. Otherwise the ground is fetched and the form filled from it;
     * its photos go before the add tile.
     */
    public void loadSpot(String id) {
        // Stored even when null, so submitSpot then sends no id and the ground is published as
        // new.
        spotId = id;
        if (id == null) {
            return;
        }
        // Sent with an empty location; only the ground's own fields are used below.
        RequestCenter.getFishingSpotDetail(id, "", new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                FishingSpotDetailModule.FishingSpotDetail detail = ((FishingSpotDetailModule) data).getData();
                spot.setTitle(detail.getTitle());
                spot.setPhone(detail.getPhone());
                spot.setAddress(detail.getAddress());
                spot.setIntroduce(detail.getIntroduce());
                // A non-empty manor marks the ground as a farm; null or empty means it is not one.
                spot.setFarm(detail.getManor() != null && !detail.getManor().isEmpty());
                if (detail.getGps() != null && detail.getGps().contains(",")) {
                    // The detail keeps "longitude,latitude"; the form keeps "latitude,longitude".
                    String[] lngLat = detail.getGps().split(",");
                    // For example, a detail gps of "114.3,30.5" becomes "30.5,114.3"; any parts
                    // after the second comma are ignored.
                    gps = lngLat[1] + "," + lngLat[0];
                }
                if (pictures == null) {
                    pictures = new ArrayList<>();
                }
                // Inserted at index 0, so the fetched photos come before whatever the list already
                // holds, such as the add tile given through setPictures.
                pictures.addAll(0, detail.getPictures());
                if (view != null) {
                    // The form shows the stored address; no reverse geocoding runs for an edited
                    // ground.
                    view.showLocation(detail.getAddress());
                    view.showSpot(spot);
                }
            }

            @Override
            public void onError(Object error) {
                ToastUtils.show(((ApiError) error).getMessage());
            }
        });
    }

    /**
     * lngLat is "longitude,latitude" of the picked point (GCJ-02, as the map gives it); the
     * address found goes to the form and the province, city and district to the ground.
     */
    public void reverseGeocode(String lngLat) {
        // The search needs the view's context, so nothing is looked up without a view.
        if (view == null) return;
        String[] parts = lngLat.split(",");
        // LatLonPoint takes latitude first, so the parts are read back to front: "114.3,30.5"
        // gives latitude 30.5 and longitude 114.3.
        LatLonPoint point = new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
        GeocodeSearch search = new GeocodeSearch(view.getContext());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                // Checked again because the answer arrives later, possibly after detachView.
                if (view == null) return;
                if (result == null || result.getRegeocodeAddress() == null
                        || result.getRegeocodeAddress().getFormatAddress() == null) {
                    // No address for the point: the form shows the point itself so it still counts
                    // as located.
                    view.showLocation(lngLat);
                    return;
                }
                // Province and city go into spot before the form shows the formatted address.
                spot.setProvince(result.getRegeocodeAddress().getProvince());
                spot.setCity(result.getRegeocodeAddress().getCity());
                view.showLocation(result.getRegeocodeAddress().getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        // Asks for addresses within 200 metres of the point, and GeocodeSearch.AMAP declares the
        // point to be in AMap coordinates.
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    /** Sends the ground with its media (the add tile left out); on success the form closes. */
    public void submitSpot() {
        // A null spotId publishes a new ground; addMedia splits pictures into uploaded files and
        // addresses already kept.
        RequestCenter.publishFishingSpot(spotId, spot, pictures, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The toast shows even when the screen has closed; only the view calls are
                // guarded.
                ToastUtils.show("提交成功");
                if (view != null) {
                    view.onSuccess(data);
                    view.exitPage();
                }
            }

            @Override
            public void onError(Object error) {
                // As on success, the toast is unconditional and the error is cast to ApiError.
                ToastUtils.show(((ApiError) error).getMessage());
                if (view != null) {
                    view.onFailure(error);
                }
            }
        });
    }
}

/*
 * Produces a single Weather value for FishingDetailActivity as an RxJava source. When the
 * coordinates or the street name are missing, it emits a zeroed placeholder at once. Otherwise it
 * asks the server for weather, and WeatherCallback does the emitting.
 */
package com.lanvaria.udiao685216.activity;

import com.amap.api.maps.model.LatLng;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.weather.Weather;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FishingDetailWeatherSource implements ObservableOnSubscribe<Weather> {
    public final FishingDetailActivity activity;
    public final LatLng location;
    public final String streetName;

    public FishingDetailWeatherSource(FishingDetailActivity activity, LatLng location, String streetName) {
        this.activity = activity;
        this.location = location;
        this.streetName = streetName;
    }

    @Override
    public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
        // A latitude or longitude of exactly 0 counts as no location, and so does a null or empty
        // street name.
        if (location.latitude == 0 || location.longitude == 0 || streetName == null || streetName.length() <= 0) {
            Weather weather = new Weather();
            weather.lat = 0;
            weather.lng = 0;
            weather.streetname = "";
            emitter.onNext(weather);
            emitter.onComplete();
            return;
        }
        // The point is sent longitude first: latitude 30.5 and longitude 114.3 become
        // "114.3,30.5".
        RequestCenter.getWeatherBar(Cache.getInstance().getUserInfo().getUserid(),
                location.longitude + "," + location.latitude, new WeatherCallback(this, emitter));
    }
}

/*
 * Subscription step of the camera weather lookup. With a usable fix, it requests the weather bar
 * for the point and lets WeatherResponseCallback emit the result. With a zero coordinate or a
 * blank street, it emits a 0,0 placeholder and completes at once. It holds the activity for the
 * user id and so the callback can store the response.
 */
package com.lanvaria.udiao685216.activity;

import com.amap.api.maps.model.LatLng;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.weather.Weather;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class WeatherSubscriber implements ObservableOnSubscribe<Weather> {
    public final LatLng latLng;
    public final String streetName;
    public final UdiaoMainActivity activity;

    public WeatherSubscriber(UdiaoMainActivity activity, LatLng latLng, String streetName) {
        this.activity = activity;
        this.latLng = latLng;
        this.streetName = streetName;
    }


    // Here we retrieve weather from the server and send it to the client
    @Override
    public void subscribe(ObservableEmitter<Weather> emitter) throws Exception {
        // A fix at exactly 0 latitude or longitude counts as missing, which matches the 0,0
        // CameraInit emitted on a location error.
        if (latLng.latitude == 0 || latLng.longitude == 0 || streetName == null || streetName.length() <= 0) {
            Weather weather = new Weather();
            weather.lat = 0;
            weather.lng = 0;
            weather.streetname = "";
            emitter.onNext(weather);
            emitter.onComplete();
            return;
        }
        // The point is sent as "lng,lat", so latitude 39.9 and longitude 116.4 go out as
        // "116.4,39.9".
        RequestCenter.getWeatherBar(activity.userInfo.userid, latLng.longitude + "," + latLng.latitude, new WeatherResponseCallback(this, emitter));
    }
}

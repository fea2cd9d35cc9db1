/*
 * Completes the weather observable that WeatherSubscriber creates from a weather bar response.
 * Success stores the response in the activity's weatherBar and copies its current conditions into
 * a new Weather, together with the subscriber's coordinates and street, then emits it. Failure
 * emits a Weather at 0,0 with an empty street, which openUdiaoCamera treats as no weather. Both
 * paths emit one item and then complete.
 */
package com.lanvaria.udiao685216.activity;

import com.lanvaria.udiao685216.module.WeatherBarModule;
import com.elreria.baselib.weather.Weather;

import io.reactivex.ObservableEmitter;
import unnamed.RequestCallback;

public class WeatherResponseCallback implements RequestCallback {
    public final ObservableEmitter emitter;
    public final WeatherSubscriber subscriber;

    public WeatherResponseCallback(WeatherSubscriber subscriber, ObservableEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Object result) {
        // Same placeholder shape as WeatherSubscriber's no-location value, so the camera launch
        // treats a failed request like a missing fix.
        Weather weather = new Weather();
        weather.lat = 0;
        weather.lng = 0;
        weather.streetname = "";
        emitter.onNext(weather);
        emitter.onComplete();
    }

    @Override
    public void onSuccess(Object result) {
        // Side effect: the stored response is what onPageSelected and setUpPager later show on the
        // weather chip.
        subscriber.activity.weatherBar = (WeatherBarModule) result;
        Weather weather = new Weather();
        weather.data.now.icon = subscriber.activity.weatherBar.getData().getWeather().getIcon();
        weather.data.now.temp = subscriber.activity.weatherBar.getData().getWeather().getTemp();
        weather.data.now.condition = subscriber.activity.weatherBar.getData().getWeather().getCondition();
        weather.data.now.humidity = subscriber.activity.weatherBar.getData().getWeather().getHumidity();
        weather.data.now.pressure = subscriber.activity.weatherBar.getData().getWeather().getPressure();
        weather.data.now.winddir = subscriber.activity.weatherBar.getData().getWeather().getWinddir();
        weather.data.now.windlevel = subscriber.activity.weatherBar.getData().getWeather().getWindlevel();
        // Coordinates and street come from the location fix, not from the response.
        weather.lat = subscriber.latLng.latitude;
        weather.lng = subscriber.latLng.longitude;
        weather.streetname = subscriber.streetName;

        emitter.onNext(weather);
        emitter.onComplete();
    }
}

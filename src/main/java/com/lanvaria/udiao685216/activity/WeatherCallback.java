/*
 * Completes the Observable started by FishingDetailWeatherSource with exactly one Weather followed
 * by onComplete, whether the request fails or succeeds.
 */
package com.lanvaria.udiao685216.activity;

import com.elreria.baselib.weather.Weather;

import io.reactivex.ObservableEmitter;
import unnamed.RequestCallback;

public class WeatherCallback implements RequestCallback {
  public final FishingDetailWeatherSource source;

  public final ObservableEmitter emitter;

  public WeatherCallback(FishingDetailWeatherSource source, ObservableEmitter emitter) {
    this.source = source;
    this.emitter = emitter;
  }

  @Override
  public void onError(Object t) {
    // A failure emits the same zeroed placeholder that the source emits when the location is
    // missing.
    Weather weather = new Weather();
    weather.lat = 0;
    weather.lng = 0;
    weather.streetname = "";
    emitter.onNext(weather);
    emitter.onComplete();
  }

  @Override
  public void onSuccess(Object data) {
    // The response data is not read; the emitted value repeats the source's coordinates and street
    // name.
    Weather weather = new Weather();
    weather.lat = source.location.latitude;
    weather.lng = source.location.longitude;
    weather.streetname = source.streetName;
    emitter.onNext(weather);
    emitter.onComplete();
  }
}

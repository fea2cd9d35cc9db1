/*
 * Produces one weather value per subscription for a position and street name, then completes. A
 * usable position starts a weather bar request through RequestCenter. Its callback stores the
 * response module on the activity and copies the current conditions into a Weather value. A
 * request error or an unusable position emits a placeholder at 0,0 with an empty street name, so
 * nothing ever reaches the stream's error channel.
 */
package com.lanvaria.udiao685216.activity

import com.amap.api.maps.model.LatLng
import com.lanvaria.udiao685216.module.WeatherBarModule
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.elreria.baselib.weather.Weather
import io.reactivex.ObservableEmitter
import unnamed.RequestCallback
import io.reactivex.ObservableOnSubscribe

class WeatherObservable(private val activity: MainActivity, val latLng: LatLng, val streetName: String?) :
    ObservableOnSubscribe<Weather> {

    class WeatherCallback(private val observable: WeatherObservable, private val emitter: ObservableEmitter<Weather>) :
        RequestCallback {
        override fun onError(reasonObj: Any) {
            val weather = Weather()
            weather.lat = 0.0
            weather.lng = 0.0
            weather.streetname = ""
            emitter.onNext(weather)
            emitter.onComplete()
        }

        override fun onSuccess(responseObj: Any) {
            // The cast throws ClassCastException if the response is not a WeatherBarModule. The
            // activity keeps the module after this callback returns.
            observable.activity.weatherBarModule = responseObj as WeatherBarModule
            val weather = Weather()
            // Fields come from the module just stored on the activity, and become null if any
            // link in the chain is null.
            weather.data.now.icon = observable.activity.weatherBarModule?.data?.weather?.icon
            weather.data.now.temp = observable.activity.weatherBarModule?.data?.weather?.temp
            weather.data.now.condition = observable.activity.weatherBarModule?.data?.weather?.condition
            weather.data.now.humidity = observable.activity.weatherBarModule?.data?.weather?.humidity
            weather.data.now.pressure = observable.activity.weatherBarModule?.data?.weather?.pressure
            weather.data.now.winddir = observable.activity.weatherBarModule?.data?.weather?.winddir
            weather.data.now.windlevel = observable.activity.weatherBarModule?.data?.weather?.windlevel
            weather.lat = observable.latLng.latitude
            weather.lng = observable.latLng.longitude
            weather.streetname = observable.streetName
            emitter.onNext(weather)
            emitter.onComplete()
        }
    }

    override fun subscribe(e: ObservableEmitter<Weather>) {
        // A position is usable only if neither coordinate is exactly zero and the street name is
        // non-empty. The 0,0 error value from LocationObservable therefore always takes the else
        // branch.
        if (latLng.latitude != 0.0 && latLng.longitude != 0.0 && streetName != null && streetName.isNotEmpty()
        ) {
            // The location string puts longitude first, e.g. "120.1,30.2" for latitude 30.2.
            // userInfo must already be set, or the !! throws.
            RequestCenter.getWeatherBar(
                activity.userInfo!!.userid,
                ((latLng.longitude).toString() + "," + latLng.latitude),
                WeatherCallback(this, e)
            )
        } else {
            val weather = Weather()
            weather.lat = 0.0
            weather.lng = 0.0
            weather.streetname = ""
            e.onNext(weather)
            e.onComplete()
        }
    }
}

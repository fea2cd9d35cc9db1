/*
 * Fetches current, hourly and daily weather for one place and publishes the merged result through
 * weatherLiveData. loadWeather picks coordinate requests (cityLocation) or city-id requests
 * (cityId) and wraps each callback-style RequestCenter call in an Observable through a small
 * ObservableOnSubscribe class. It then zips the three results into the "now" object. cityLocation
 * must be assigned, for example by geocodeCity, before loadWeather runs without a cityId.
 * computeNightState checks a timestamp against sunrise and sunset strings and stores the answer in
 * nightFlag.
 */
package com.lanvaria.udiao685216.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.BD
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.elreria.baselib.weather.Weather
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import io.reactivex.ObservableEmitter
import unnamed.RequestCallback
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function3

class WeatherViewModel : ViewModel() {

    /**
     * A null or blank value counts as absent, and loadWeather falls back to cityLocation.
     */
    var cityId: String? = null
    var districtName: String? = null
    var streetName: String? = null
    /**
     * Read only by the coordinate branch of loadWeather; reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cityLocation: String

    private val tag = WeatherViewModel::class.java.simpleName

    /**
     * Gets one value per loadWeather call, because each zipped source emits exactly one item; a
     * failed "now" request arrives here with code -1.
     */
    var weatherLiveData = MutableLiveData<Weather>()
    /**
     * Mirrors the last return value of computeNightState, including the 0 given for unparsable
     * times.
     */
    var nightFlag: Int = 0

    fun loadWeather() {
        // A blank or null cityId makes the request use the "lng,lat" coordinates through
        // getWeather. Otherwise the city id goes through getWeatherCity.
        if (cityId.isNullOrBlank()) {
            // Observable.create is cold, so none of the three requests starts until zip subscribes
            // below, and then on an io thread because of subscribeOn.
            val nowObservable = this.createNowObservableA(Cache.getInstance().userInfo.userid, cityLocation, App.deviceInfo)
            val hourlyObservable = this.createHourlyObservableA(Cache.getInstance().userInfo.userid, cityLocation, App.deviceInfo)
            val dailyObservable = this.createDailyObservableA(Cache.getInstance().userInfo.userid, cityLocation, App.deviceInfo)
            // zip waits for one item from each of the three requests. The hourly and daily lists
            // are then copied into the "now" response, and that single object is posted; a failed
            // "now" (code -1, no data) is posted as it is.
            Observable.zip(nowObservable, hourlyObservable, dailyObservable, Function3<Weather, Weather, Weather, Weather> { now, hourly, daily ->
                now.data?.hours = hourly.data?.hours
                // If now.data is null, the safe calls skip both copies and the forecast lists are
                // lost; a failed hourly or daily placeholder replaces the lists with whatever its
                // data holds.
                now.data?.days = daily.data?.days
                now
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { weather ->
                        this.weatherLiveData.postValue(weather)
                    }
        } else {
            // The branch test has already ruled out null, so the three reads of cityId!! succeed
            // unless another thread changes it in between.
            val nowObservable = this.createNowObservableB(Cache.getInstance().userInfo.userid, cityId!!, App.deviceInfo)
            val hourlyObservable = this.createHourlyObservableB(Cache.getInstance().userInfo.userid, cityId!!, App.deviceInfo)
            val dailyObservable = this.createDailyObservableB(Cache.getInstance().userInfo.userid, cityId!!, App.deviceInfo)
            Observable.zip(nowObservable, hourlyObservable, dailyObservable, Function3<Weather, Weather, Weather, Weather> { now, hourly, daily ->
                now.data?.hours = hourly.data?.hours
                now.data?.days = daily.data?.days
                now
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { weather ->
                        this.weatherLiveData.postValue(weather)
                    }
        }
    }

    /**
     * The A factories pair with RequestCenter.getWeather, and location here is the "lng,lat"
     * string.
     */
    private fun createNowObservableA(userId: String, location: String, accountId: String): Observable<Weather> {
        return Observable.create(NowWeatherA(userId, location, accountId))
    }

    private fun createHourlyObservableA(userId: String, location: String, accountId: String): Observable<Weather> {
        return Observable.create(HoursForecastA(userId, location, accountId))
    }

    private fun createDailyObservableA(userId: String, location: String, accountId: String): Observable<Weather> {
        return Observable.create(DaysForecastA(userId, location, accountId))
    }

    /**
     * The B factories pair with RequestCenter.getWeatherCity, and location here carries the city
     * id.
     */
    private fun createNowObservableB(userId: String, location: String, accountId: String): Observable<Weather> {
        return Observable.create(NowWeatherB(userId, location, accountId))
    }

    private fun createHourlyObservableB(userId: String, location: String, accountId: String): Observable<Weather> {
        return Observable.create(HoursForecastB(userId, location, accountId))
    }

    private fun createDailyObservableB(userId: String, location: String, accountId: String): Observable<Weather> {
        return Observable.create(DaysForecastB(userId, location, accountId))
    }

    /**
     * Geo-coder the specified city name.
     *
     * @param cityName the city name
     * @param onLocated run once cityLocation holds the city's position
     */
    fun geocodeCity(cityName: String, onLocated: () -> Unit) {
        // Strips leading and trailing characters up to and including space, control characters
        // too, so "  Paris\n" becomes "Paris".
        val trim = cityName.trim { it <= ' ' }
        RequestCenter.geocodeAddress(trim, object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                // The cast throws ClassCastException if the geocoder hands back anything other
                // than BD.
                val bd: BD = responseObj as BD
                // Builds "lng,lat", for example lat 31.2 and lng 121.4 give "121.4,31.2".
                cityLocation = bd.result.location.lng.toString() + "," + bd.result.location.lat
                // Runs only on success; on failure only the toast appears, so work chained in
                // onLocated, such as loadWeather, never happens.
                onLocated()
            }

            override fun onFailure(reasonObj: Any) {
                ToastUtils.show("地址解析失败")
            }
        })
    }

    /**
     * Requests the "now" weather for coordinates; its callback always emits exactly one item and
     * then completes, so zip neither stalls nor receives onError when a request fails.
     */
    class NowWeatherA(private val userId: String, private val location: String, private val accountId: String) : ObservableOnSubscribe<Weather> {

        class NowWeatherACallback(private val emitter: ObservableEmitter<Weather>) : RequestCallback {

            override fun onSuccess(responseObj: Any) {
                // A cast used as a statement: it smart-casts responseObj for onNext, or throws if
                // the response has another type.
                responseObj as Weather
                this.emitter.onNext(responseObj)
                this.emitter.onComplete()
            }

            override fun onFailure(reasonObj: Any) {
                // A fresh Weather marked with code -1 stands in for the failed response, so the
                // zip still gets its one item per source.
                emitter.onNext(Weather().apply {
                    code = -1
                })
                this.emitter.onComplete()
            }
        }

        override fun subscribe(emitter: ObservableEmitter<Weather>) {
            // randomcode is read from the cache at subscribe time, not when the object is built.
            RequestCenter.getWeather(userId, location, "now", accountId, NowWeatherACallback(emitter), Cache.getInstance().userInfo.randomcode)
        }
    }

    /**
     * Same pattern as NowWeatherA, but it asks getWeather for the "hours" type.
     */
    class HoursForecastA(private val userId: String, private val location: String, private val accountId: String) : ObservableOnSubscribe<Weather> {

        class HoursForecastACallback(private val emitter: ObservableEmitter<Weather>) : RequestCallback {

            override fun onSuccess(responseObj: Any) {
                responseObj as Weather
                this.emitter.onNext(responseObj)
                this.emitter.onComplete()
            }

            override fun onFailure(reasonObj: Any) {
                emitter.onNext(Weather().apply {
                    code = -1
                })
                this.emitter.onComplete()
            }
        }

        override fun subscribe(emitter: ObservableEmitter<Weather>) {
            RequestCenter.getWeather(userId, location, "hours", accountId, HoursForecastACallback(emitter), Cache.getInstance().userInfo.randomcode)
        }
    }

    /**
     * Same pattern as NowWeatherA, but it asks getWeather for the "days" type.
     */
    class DaysForecastA(private val userId: String, private val location: String, private val accountId: String) : ObservableOnSubscribe<Weather> {

        class DaysForecastACallback(private val emitter: ObservableEmitter<Weather>) : RequestCallback {

            override fun onSuccess(responseObj: Any) {
                responseObj as Weather
                this.emitter.onNext(responseObj)
                this.emitter.onComplete()
            }

            override fun onFailure(reasonObj: Any) {
                emitter.onNext(Weather().apply {
                    code = -1
                })
                this.emitter.onComplete()
            }
        }

        override fun subscribe(emitter: ObservableEmitter<Weather>) {
            RequestCenter.getWeather(userId, location, "days", accountId, DaysForecastACallback(emitter), Cache.getInstance().userInfo.randomcode)
        }
    }

    /**
     * Mirrors NowWeatherA, except the location field holds a city id and the request goes to
     * getWeatherCity.
     */
    class NowWeatherB(private val userId: String, private val location: String, private val accountId: String) : ObservableOnSubscribe<Weather> {

        class NowWeatherBCallback(private val emitter: ObservableEmitter<Weather>) : RequestCallback {

            override fun onSuccess(responseObj: Any) {
                responseObj as Weather
                this.emitter.onNext(responseObj)
                this.emitter.onComplete()
            }

            override fun onFailure(reasonObj: Any) {
                emitter.onNext(Weather().apply {
                    code = -1
                })
                this.emitter.onComplete()
            }
        }

        override fun subscribe(emitter: ObservableEmitter<Weather>) {
            RequestCenter.getWeatherCity(userId, location, "now", accountId, NowWeatherBCallback(emitter), Cache.getInstance().userInfo.randomcode)
        }
    }

    /**
     * Mirrors HoursForecastA, sending the city id to getWeatherCity with the "hours" type.
     */
    class HoursForecastB(private val userId: String, private val location: String, private val accountId: String) : ObservableOnSubscribe<Weather> {

        class HoursForecastBCallback(private val emitter: ObservableEmitter<Weather>) : RequestCallback {

            override fun onSuccess(responseObj: Any) {
                responseObj as Weather
                this.emitter.onNext(responseObj)
                this.emitter.onComplete()
            }

            override fun onFailure(reasonObj: Any) {
                emitter.onNext(Weather().apply {
                    code = -1
                })
                this.emitter.onComplete()
            }
        }

        override fun subscribe(emitter: ObservableEmitter<Weather>) {
            RequestCenter.getWeatherCity(userId, location, "hours", accountId, HoursForecastBCallback(emitter), Cache.getInstance().userInfo.randomcode)
        }
    }

    /**
     * Mirrors DaysForecastA, sending the city id to getWeatherCity with the "days" type.
     */
    class DaysForecastB(private val userId: String, private val location: String, private val accountId: String) : ObservableOnSubscribe<Weather> {

        class DaysForecastBCallback(private val emitter: ObservableEmitter<Weather>) : RequestCallback {

            override fun onSuccess(responseObj: Any) {
                responseObj as Weather
                this.emitter.onNext(responseObj)
                this.emitter.onComplete()
            }

            override fun onFailure(reasonObj: Any) {
                emitter.onNext(Weather().apply {
                    code = -1
                })
                this.emitter.onComplete()
            }
        }

        override fun subscribe(emitter: ObservableEmitter<Weather>) {
            RequestCenter.getWeatherCity(userId, location, "days", accountId, DaysForecastBCallback(emitter), Cache.getInstance().userInfo.randomcode)
        }
    }

    // Returns 1 when the time lies outside the sunrise..sunset range, else 0.
    fun computeNightState(timeStamp: Long, up: String, down: String): Int {
        // Built on each call and parsed with the default time zone; both strings must hold a full
        // date and time in this pattern, or parse throws.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val upDate: Date
        val downDate: Date
        try {
            upDate = simpleDateFormat.parse(up)
            downDate = simpleDateFormat.parse(down)
        } catch (e: ParseException) {
            // Unparsable sunrise or sunset strings are treated as daytime.
            nightFlag = 0
            return 0
        }
        // Compares epoch milliseconds, so timeStamp must be in milliseconds; with sunrise 06:00
        // and sunset 18:00 on that day, 20:00 gives 1 and 12:00 gives 0, and times exactly at
        // either bound count as day.
        if (timeStamp < upDate.time || timeStamp > downDate.time) {
            nightFlag = 1
            return 1
        } else {
            nightFlag = 0
            return 0
        }
    }

}

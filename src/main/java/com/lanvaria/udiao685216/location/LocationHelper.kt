/*
 * Obtains one-shot device locations from the AMap client through one shared helper and passes each
 * result to the callbacks waiting for it. Calling addCallback starts a request. The listener built
 * in requestLocation receives the fix and, if the city is missing, fills it in through an HTTP
 * reverse-geocode call. dispatchLocation then notifies and removes each queued callback. The
 * callback list, the client and the last fix are shared state in the single instance returned by
 * getInstance.
 */
package com.lanvaria.udiao685216.location

import android.util.Log

import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.network.http.HttpConstants
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus

import unnamed.EventMessage
import unnamed.LocationHelperCallback

class LocationHelper {

    /**
     * Callbacks are one-shot: each is removed after it is notified, so a caller must add again to
     * get another fix.
     */
    var callbacks : ArrayList<LocationHelperCallback> = ArrayList() //回调的集合

    var locationClient: AMapLocationClient? = null //mapclient定位主体
        private set

    private var locationOption: AMapLocationClientOption? = null //定位参数

    var lastLocation: AMapLocation? = null //最后的位置信息
        private set

    private var locationListener:AMapLocationListener? =null

    /**
     * Set true only after a request starts and reset by the listener; startLocation and
     * stopLocation leave it unchanged.
     */
    var isLocating : Boolean = false //正在定位

    /**
     * A running request is stopped first, so a new callback restarts the single fix instead of
     * overlapping it.
     */
    private fun requestLocation(){
        //判断是否正在定位
        if(isLocating){
            if (locationClient != null) {
                locationClient?.stopLocation()
            }
        }
        // The listener is handed to the client only inside initLocationClient, so a listener built
        // here reaches the client only when the client is created below or reinitialised later.
        locationListener = AMapLocationListener { amapLocation ->
            isLocating = false
            if(amapLocation != null && amapLocation.errorCode ==0){
                //定位成功并回调
                if (lastLocation == null){
                    // Posted only while lastLocation is still null; a failure resets it, so the
                    // next success posts again.
                    EventBus.getDefault().post(EventMessage(100, amapLocation))
                }
                lastLocation = amapLocation
                Log.d("AmapLOcation: ",
                    "${amapLocation.city} ${amapLocation.address} ${amapLocation.locationDetail} ${amapLocation.latitude} ${amapLocation.longitude}")
                // With an empty city, callbacks are notified only after the reverse-geocode HTTP
                // call returns.
                if(amapLocation.city.isEmpty()){
                    //需逆向解析经纬度获取city
                    reverseGeocode(amapLocation)
                }else{
                    dispatchLocation(amapLocation,true)
                }
            }else {
                //定位失败
                lastLocation = null
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation?.errorCode + ", errInfo:"
                        + amapLocation?.errorInfo)
                // Failure with a location also notifies and drains all pending callbacks.
                amapLocation?.let { dispatchLocation(it,false) }
            }
        }
        if(locationClient!=null){
            locationClient?.startLocation()
        }else{
            initLocationClient()
            locationClient?.startLocation()
        }
        isLocating= true
    }

    fun initLocationClient(){
        locationClient = AMapLocationClient(App.mApplication)
        locationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        locationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        locationOption?.isGpsFirst = false
        locationOption?.setHttpTimeOut(5000)
        //是否返回地址信息
        locationOption?.isNeedAddress = true
        // Once-location mode gives a single fix per start, which matches the one-shot callbacks.
        locationOption?.isOnceLocation = true
        locationOption?.isOnceLocationLatest = true
        locationOption?.isLocationCacheEnable = true
        //设置定位监听
        locationClient?.setLocationListener(locationListener)
        //设置定位参数
        locationClient?.setLocationOption(locationOption)
    }

    //停止定位
    fun stopLocation(){
        locationClient?.stopLocation()
    }

    //开始定位
    fun startLocation(){
        locationClient?.startLocation()
    }

    fun reinitLocationClient(){
        initLocationClient()
    }

    fun addCallback(locationCallback: LocationHelperCallback){
        callbacks.add(locationCallback)
        requestLocation()
    }

    /**
     * Each callback gets onLocationChanged or onError and is then removed through the iterator, so
     * one pass empties the list. If a callback throws, the callbacks still in the list go to
     * notifyFallback.
     */
    private fun dispatchLocation(location: AMapLocation, success: Boolean) {
        var iterator = callbacks.iterator()
        try {
            while (iterator.hasNext()) {
                val locationCallback = iterator.next()
                if (success) {
                    locationCallback.onLocationChanged(location)
                } else {
                    locationCallback.onError(location.errorCode, location.errorInfo)
                }
                // Remove 是为了避免出现comodification异常
                iterator.remove()
            }
        } catch (e: Exception) {
            notifyFallback(location)
        }
    }

    /**
     * The remaining callbacks, including the one that threw because it was never removed, receive
     * onLocationChanged even when the result was an error. Any exception stops the loop silently,
     * and the list is cleared in every case.
     */
    private fun notifyFallback(location: AMapLocation) {
        try {
            for (cb in callbacks) {
                cb.onLocationChanged(location)
            }
        } catch (e: Exception) {
        }
        callbacks.clear()
    }

    fun removeCallback(locationCallback: LocationHelperCallback){
        callbacks.remove(locationCallback)
    }

    fun destroy(){
        locationClient?.onDestroy()
    }

    fun reverseGeocode(aMapLocation:AMapLocation){
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        val location = "${aMapLocation.longitude},${aMapLocation.latitude}"
        OkGo.get<String>(HttpConstants.API_URL + "spot/regeo")
           .params("output", "json")
           .params("location", location)
           .params("key", "YOUR_AMAP_KEY")
           .params("radius", 50)
           .params("extensions", "all")
           .execute(object : StringCallback() {
               override fun onSuccess(response: Response<String>) {
                   //解析city
                   val decode = JSON.parseObject(JSON.parseObject(response.body()).getJSONObject("regeocode")
                       .getString("addressComponent"))["city"]
                   // A missing city key leaves decode null, and the template then stores the text
                   // "null".
                   aMapLocation.city = "$decode"
                   dispatchLocation(aMapLocation,true)
               }

               override fun onError(response: Response<String>) {
                   super.onError(response)
                   // The error passed on carries this fix's own errorCode and errorInfo, which
                   // came from a successful fix.
                   dispatchLocation(aMapLocation,false)
               }
           })
    }

    companion object {

        private var instance :LocationHelper? = null

        private fun instanceOrCreate(): LocationHelper? {
            if (instance == null) {
                instance = LocationHelper()
            }
            return instance
        }

        /**
         * Creates the shared instance on the first call; later calls return the same object.
         */
        fun getInstance() : LocationHelper{
            return instanceOrCreate()!!
        }

    }

}

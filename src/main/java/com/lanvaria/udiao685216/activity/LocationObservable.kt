/*
 * Turns callbacks from the shared location helper into a stream of camera start values that hold
 * coordinates and the address text. Each location fix becomes one emission. Errors produce a
 * placeholder at 0,0 with an empty street name instead of an error signal, so this side never ends
 * the stream.
 */
package com.lanvaria.udiao685216.activity

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.lanvaria.udiao685216.bean.CameraInit
import com.lanvaria.udiao685216.location.LocationHelper
import unnamed.LocationHelperCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object LocationObservable : ObservableOnSubscribe<CameraInit> {

    override fun subscribe(e: ObservableEmitter<CameraInit>) {
        // Each subscription adds its own callback to the shared helper and takes it out on dispose.
        val callback = LocationCallback(e)
        LocationHelper.getInstance().addCallback(callback)
        e.setCancellable { LocationHelper.getInstance().removeCallback(callback) }
    }

    class LocationCallback(private val emitter: ObservableEmitter<CameraInit>) : LocationHelperCallback {
        override fun onLocationChanged(aMapLocation: AMapLocation) {
            val cameraInit = CameraInit()
            cameraInit.latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
            cameraInit.streetName = aMapLocation.address
            emitter.onNext(cameraInit)
        }

        /**
         * The code and message are dropped, so subscribers can tell a failure only by the zero
         * coordinates and the empty street name.
         */
        override fun onError(code: Int, error: String) {
            val cameraInit = CameraInit()
            cameraInit.latLng = LatLng(0.0, 0.0)
            cameraInit.streetName = ""
            emitter.onNext(cameraInit)
        }

    }
}

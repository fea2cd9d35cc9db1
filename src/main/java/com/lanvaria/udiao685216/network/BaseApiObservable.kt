package com.lanvaria.udiao685216.network

import io.reactivex.Observable
import io.reactivex.Observer as be1

/**
 * Every subscription to this Observable is routed to subscribeActual.
 */
class BaseApiObservable<T> : Observable<T>(){
    public override fun subscribeActual(observer: be1<in T>?) {
        TODO("Not yet implemented")
    }
}

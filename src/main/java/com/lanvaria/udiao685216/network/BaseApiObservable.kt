/*
 * RxJava Observable subclass that makes subscribeActual public and keeps no state of its own.
 */
package com.lanvaria.udiao685216.network

import io.reactivex.Observable
import io.reactivex.Observer

class BaseApiObservable<T> : Observable<T>(){
    public override fun subscribeActual(observer: Observer<in T>?) {
        TODO("Not yet implemented")
    }
}

package com.lanvaria.udiao685216.network

import android.content.Context
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.RxActivity
import com.trello.rxlifecycle2.components.RxFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.ObservableTransformer as ae1
import io.reactivex.FlowableTransformer as md1
import io.reactivex.ObservableSource as zd1

class RxHelper {
    /**
     * Switches threads and delivers results on the Android main thread. When the context is one of
     * the Rx activity types, the stream is also ended at that activity's DESTROY.
     */
    fun <T> ioToMainBindActivity(context: Context): ae1<T, T>? {
        return ae1<T, T> { upstream ->
            val observable: Observable<T> = upstream.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            // bindUntilDestroy returns either the composed stream or the one passed in, so this
            // never sees null.
            bindUntilDestroy(
                context,
                observable
            )!!
        }
    }

    /**
     * bindToLifecycle ends the stream at the event matching the one it was subscribed in, e.g.
     * subscribed in onStart, ended at onStop.
     */
    fun <T> ioToMainBindFragment(fragment: RxFragment): ae1<T, T>? {
        return ae1<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose<T>(fragment.bindToLifecycle<T>())
        }
    }

    /**
     * Same thread switch, with no lifecycle binding; nothing here stops it when a screen goes
     * away.
     */
    fun <T> flowableIO2Main(): md1<T, T>? {
        return md1<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }

    private fun <T> bindUntilDestroy(
        context: Context,
        observable: Observable<T>
    ): zd1<T>? {
        // Binding is fixed at DESTROY, so a stream started in onResume keeps emitting through
        // onPause and onStop.
        if (context is RxActivity) {
            return observable.compose<T>(context.bindUntilEvent<T>(ActivityEvent.DESTROY))
        } else if (context is RxFragmentActivity) {
            return observable.compose<T>(context.bindUntilEvent<T>(ActivityEvent.DESTROY))
        } else if (context is RxAppCompatActivity) {
            return observable.compose<T>(context.bindUntilEvent<T>(ActivityEvent.DESTROY))
        }
        // Other contexts are not bound to a lifecycle
        return observable
    }


}

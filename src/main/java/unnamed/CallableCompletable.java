/*
 * Runs the Callable once per subscription and signals completion, discarding its result. The
 * subscriber gets a disposable handle before the call. A failure goes to onError, or to the RxJava
 * global error hook if the handle was disposed meanwhile.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {
    public final Callable<?> callable;

    public CallableCompletable(final Callable<?> callable) {
        this.callable = callable;
    }


    @Override
    public void subscribeActual(CompletableCallback observer) {
        DisposableHandle d = Disposables.b();

        observer.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable ex) {
            Exceptions.b(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}

/*
 * A Completable that runs its Action for each subscriber on the subscribing thread. The observer
 * first receives the Disposable from Disposables.b, then the action runs, ending in onComplete or,
 * if it throws, onError. If the observer disposed in the meantime, neither terminal event is sent,
 * and a thrown error goes to RxJavaPlugins.b instead.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class RunnableCompletable extends Completable {
    public final Action action;

    public RunnableCompletable(Action action) {
        this.action = action;
    }

    @Override
    public void b(CompletableObserver observer) {
        Disposable d = Disposables.b();
        observer.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable ex) {
            Exceptions.b(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.b(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}

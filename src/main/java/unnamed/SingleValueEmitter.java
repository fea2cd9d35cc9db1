/*
 * Emits at most one value, or an error, or completion, to an Observer2, tracking its lifecycle in
 * a single int state. If the consumer requests async fusion, emit parks the value and signals
 * onNext(null) so the consumer pulls it with poll; otherwise the value goes straight to onNext.
 * Any emit, error or complete after a terminal state is dropped, and dropped errors go to the
 * RxJava global handler.
 */
package unnamed;

import io.reactivex.internal.observers.BasicIntQueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public class SingleValueEmitter<T> extends BasicIntQueueDisposable<T> {
    public final Observer2<? super T> downstream;

    public static final int ASYNC = 2;

    public static final int DISPOSED = 4;

    public static final int REQUESTED = 8;

    public static final int HAS_VALUE = 16;

    public static final int CLEARED = 32;

    public static final long serialVersionUID = -5502432239815349361L;

    public T value;

    public SingleValueEmitter(Observer2<? super T> downstream) {
        this.downstream = downstream;

    }

    @Override
    public final int requestFusion(int mode) {
        // Only async fusion is granted; the state becomes REQUESTED so emit stores the value for
        // poll instead of pushing it.
        if ((mode & ASYNC) != 0) {
            lazySet(REQUESTED);
            return ASYNC;
        }
        return 0;
    }

    public final boolean tryDispose() {
        // True unless the state was already DISPOSED.
        return getAndSet(DISPOSED) != DISPOSED;
    }

    @Override
    public final void clear() {
        lazySet(CLEARED);
        value = null;
    }

    @Override
    public void dispose() {
        set(DISPOSED);
        value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == DISPOSED;
    }

    @Override
    public final boolean isEmpty() {
        return get() != HAS_VALUE;
    }

    @Override
    @NonNull3
    public final T poll() throws Exception {
        if (get() == HAS_VALUE) {
            T v = value;
            value = null;
            lazySet(CLEARED); // no value can be retrieved anymore
            return v;
        }
        return null;
    }

    /**
     * Signal the success value of the emitter.
     *
     * @param value the value to signal, not null
     */
    public final void emit(T value) {
        int state = get();
        // Example: after a direct emit the state is ASYNC (2), so a second emit sees 2 & 54 != 0
        // and returns; only state 0 or REQUESTED (8) passes.
        if ((state & (ASYNC | DISPOSED | HAS_VALUE | CLEARED)) != 0) {
            return;
        }

        Observer2<? super T> observer = downstream;

         if (state == REQUESTED) {
            this.value = value;
            lazySet(HAS_VALUE);
            observer.onNext(null);
        } else {
            lazySet(ASYNC);
            observer.onNext(value);
        }

        // onNext may dispose this emitter, in which case onComplete is skipped.
        if (get() != DISPOSED) {
            observer.onComplete();
        }
    }

    /**
     * Signal a Throwable exception.
     *
     * @param t the throwable to signal, not null
     */
    public final void emitError(Throwable t) {
        if ((get() & (ASYNC | DISPOSED | HAS_VALUE | CLEARED)) != 0) {
            RxJavaPlugins.onError(t);
            return;
        }
        lazySet(ASYNC);

        downstream.onError(t);
    }


    public final void emitComplete() {
        if ((get() & (ASYNC | DISPOSED | HAS_VALUE | CLEARED)) != 0) {
            return;
        }
        lazySet(ASYNC);
        downstream.onComplete();
    }
}

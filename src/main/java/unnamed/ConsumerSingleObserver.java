/*
 * Adapts a pair of consumers to a single-value observer. onSubscribe stores the upstream
 * Disposable in this AtomicReference. The first of onSuccess or onError marks the reference
 * DISPOSED and then hands its value or error to the matching consumer. Anything a consumer throws
 * is caught and passed to RxJavaPlugins.b instead of reaching the caller.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable>
        implements SingleObserver<T>, Disposable, CustomOnErrorCheck {

    public static final long serialVersionUID = -7012088219455310787L;
    public final Consumer<? super T> successConsumer; // onSuccess时执行
    public final Consumer<? super Throwable> errorConsumer; // onError时执行

    public ConsumerSingleObserver(Consumer<? super T> successConsumer, Consumer<? super Throwable> errorConsumer) {
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;

    }

    @Override
    public boolean hasCustomOnError() {
        // This is a reference comparison, so only the exact Functions.f instance counts as "no
        // custom handler"; an equal but different consumer returns true.
        return errorConsumer != Functions.f;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable t) {
        // The reference is set to DISPOSED before the consumer runs, so isDisposed already returns
        // true inside the callback and afterwards.
        lazySet(DisposableHelper.DISPOSED);
        try {
            errorConsumer.accept(t);
        } catch (Throwable ex) {
            Exceptions.b(ex);
            // Both the original error and the consumer's own failure are kept, wrapped together in
            // one CompositeException.
            RxJavaPlugins.b(new CompositeException(t, ex));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            successConsumer.accept(value);
        } catch (Throwable ex) {
            Exceptions.b(ex);
            RxJavaPlugins.b(ex);
        }
    }
}

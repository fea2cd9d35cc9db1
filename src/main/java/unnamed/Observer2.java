/*
 * Callbacks for a value stream: its subscription handle, each value, an error and completion.
 */
package unnamed;

public interface Observer2<T> {
    void onSubscribe(@NonNull2 Disposable d);

    void onNext(@NonNull2 T t);

    void onError(@NonNull2 Throwable e);

    void onComplete();

}

/*
 * Callbacks for a task that yields no values: its subscription handle, its completion or its
 * error.
 */
package unnamed;

public interface CompletableObserver {

    void onSubscribe(@NonNull2 Disposable d);


    void onComplete();

    void onError(@NonNull2 Throwable e);

}

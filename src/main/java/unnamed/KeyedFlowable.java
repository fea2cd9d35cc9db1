/*
 * A Flowable that carries a fixed key, set once at construction, alongside its stream.
 */
package unnamed;

import io.reactivex.Flowable;

public abstract class KeyedFlowable<K, T> extends Flowable<T> {
    public final K key;

    public KeyedFlowable(@NeverNull K key) {
        super();
        this.key = key;
    }

    @NeverNull
    public K getKey() {
        return this.key;
    }
}

/*
 * Pairs a callback with an optional target class, both final and fixed at construction.
 */
package unnamed;

/**
 * One request's handling: the callback to report to and the bean class the JSON reply becomes
 * (null: the reply itself).
 */
public class DisposeDataHandle {

    public final RequestCallback callback;
    public final Class<?> targetClass;

    /**
     * The one-argument form leaves targetClass null.
     */
    public DisposeDataHandle(RequestCallback callback) {
        this(callback, null);
    }

    public DisposeDataHandle(RequestCallback callback, Class<?> targetClass) {
        this.callback = callback;
        this.targetClass = targetClass;
    }
}

/*
 * Only onSuccess must be implemented; both failure hooks have defaults, and onError forwards to
 * onFailure.
 */
package unnamed;

/**
 * What a request reports back, on the main thread: the result (the bean asked for, else the JSON
 * object or the plain text) to onSuccess, a failure (an {@link ApiError}) to onError.
 * Callers override onFailure or onError for failures; onError passes a failure on to onFailure,
 * so either one receives it.
 */
public interface RequestCallback {

    void onSuccess(Object data);

    default void onFailure(Object error) {
    }

    /**
     * Overriding onError without calling super stops failures reaching onFailure.
     */
    default void onError(Object error) {
        onFailure(error);
    }
}

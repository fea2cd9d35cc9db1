package unnamed;

/**
 * One request's handling: the callback to report to and the bean class the JSON reply becomes
 * (null: the reply itself).
 */
public class JsonResponseCallback2 {

    public final RequestCallback callback;
    public final Class<?> targetClass;

    public JsonResponseCallback2(RequestCallback callback) {
        this(callback, null);
    }

    public JsonResponseCallback2(RequestCallback callback, Class<?> targetClass) {
        this.callback = callback;
        this.targetClass = targetClass;
    }
}

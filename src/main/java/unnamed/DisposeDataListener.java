package unnamed;

/**
 * The request callback under the name some screens use for it.
 */
public interface DisposeDataListener extends RequestCallback {
}

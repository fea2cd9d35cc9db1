package unnamed;

/**
 * One method for a success result, one for an error text.
 */
public interface OnSearchListener {
    void onSuccess(String refer);
    void onError(String cause);
}

/*
 * Callback handed a non-null CompletionObserver to report a result.
 */
package unnamed;

public interface ResultCallback {

  void onResult(@NonNullParam CompletionObserver observer);

}

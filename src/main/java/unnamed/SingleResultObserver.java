/*
 * Observer receiving one subscription handle, then a success or an error.
 */
package unnamed;

public interface SingleResultObserver<T> {

  void onSubscribe(@NonNullParam SubscriptionHandle handle);

  void onSuccess(@NonNullParam T t);

  void onError(@NonNullParam Throwable e);

}

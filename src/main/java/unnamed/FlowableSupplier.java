/*
 * Supplies a Flowable stream of T on demand through its one method.
 */
package unnamed;

import io.reactivex.Flowable;

public interface FlowableSupplier<T> {

    Flowable<T> toFlowable();

}

package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Base class for Flowables that wrap an upstream Flowable.
 *
 * @param <T> the upstream value type
 * @param <R> the output value type
 */
public abstract class SourcedFlowable<T, R> extends Flowable<R>
        implements HasSource<T> {

    /**
     * Never null once constructed. Subclasses subscribe to it in subscribeActual.
     */
    public final Flowable<T> upstream;

    /**
     * Constructs a SourcedFlowable wrapping the given non-null (verified) source Flowable.
     * @param source the source Flowable instance, not null (verified)
     */
    public SourcedFlowable(Flowable<T> source) {
        this.upstream = ObjectHelper.requireNonNull(source, "source is null");
    }

    /**
     * Returns the source of this Flowable-like flow.
     * @return the source instance
     */
    @Override
    public final SourcePublisher<T> source() {
        // Always returns the same upstream Flowable that was passed in, which is also exposed
        // through the SourcePublisher view.
        return upstream;
    }
}

package unnamed;

import io.reactivex.Maybe;

/**
 * Interface to compose Maybes.
 *
 * @param <Upstream> the upstream value type
 * @param <Downstream> the downstream value type
 */
public interface MaybeTransformer<Upstream, Downstream> {
    /**
     * @param upstream the upstream {@link Maybe} instance
     * @return the transformed {@link MaybeSource} instance
     */
    @NonNull2
    MaybeSource<Downstream> apply(@NonNull2 Maybe<Upstream> upstream);
}

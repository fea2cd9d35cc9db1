package unnamed;

import io.reactivex.Flowable;

/**
 * Counts the number of items in the source Publisher and emits it as Long.
 *
 * @param <T> the source value type
 */
public final class CountFlowable<T> extends SourcedFlowable<T, Long> {

    /**
     * Constructs a CountFlowable instance wrapping the source Flowable.
     *
     * @param source the source Flowable to count items of
     */
    public CountFlowable(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(DownstreamSubscriber<? super Long> s) {
        // Each subscription gets its own CountingSubscriber, so counts are never shared between
        // subscribers.
        upstream.a(new CountingSubscriber(s));
    }

    public static final class CountingSubscriber extends ScalarResultSubscriber<Long> implements UpstreamSubscriber<Object> {

        public static final long serialVersionUID = 4973004223787171406L;

        public SubscriptionHandle upstream;

        public long count;

        public CountingSubscriber(DownstreamSubscriber<? super Long> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(SubscriptionHandle upstream) {
            // The upstream is stored only when validation passes.
            if (SubscriptionValidator.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                // The downstream receives its handle before anything is requested, so it can
                // cancel before counting starts.
                downstream.onSubscribe(this);

                // Only the final total is emitted, so everything is requested at once. A long
                // counter covers more than Integer.MAX_VALUE items.
                upstream.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }

        @Override
        public void onNext(Object t) {
            count++;
        }

        @Override
        public void onError(Throwable t) {
            // On error, no count is emitted and the error passes through unchanged.
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // An empty source completes with a count of 0.
            complete(Long.valueOf(count));
        }
    }

}

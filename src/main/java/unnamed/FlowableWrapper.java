/*
 * Wraps a Flowable so each subscriber receives the upstream's signals through a
 * WrappingSubscriber. Items and requests pass straight through, while cancel, completion and error
 * first swap both held references for NoOpComponent objects and then act on the saved originals.
 */
package unnamed;

import io.reactivex.Flowable;

public final class FlowableWrapper<T> extends SourcedFlowable<T, T> {
    public FlowableWrapper(final Flowable<T> flowable) {
        super(flowable);
    }

    @Override
    public void subscribeActual(final DownstreamSubscriber<? super T> downstreamSubscriber) {
        this.upstream.subscribe(new WrappingSubscriber<>(downstreamSubscriber));
    }

    // Drops its references to upstream and downstream on cancel or termination.
    public static final class WrappingSubscriber<T> implements ReactiveSubscriber<T>, SubscriptionHandle {
        public DownstreamSubscriber<? super T> downstream;
        public SubscriptionHandle upstream;

        public WrappingSubscriber(final DownstreamSubscriber<? super T> downstreamSubscriber) {
            this.downstream = downstreamSubscriber;
        }

        @Override
        public void onSubscribe(final SubscriptionHandle subscriptionHandle) {
            // The handle is kept only when SubscriptionValidation.validate accepts it against the
            // current one; only then is the downstream told of the subscription, with this wrapper
            // as its handle.
            if (SubscriptionValidation.validate(this.upstream, subscriptionHandle)) {
                this.upstream = subscriptionHandle;
                this.downstream.onSubscribe(this);
            }
        }

        public void cancel() {
            // The old handle is read first because the field is overwritten before the cancel is
            // forwarded to it.
            final SubscriptionHandle upstream = this.upstream;
            this.upstream = NoOpComponent.INSTANCE;
            this.downstream = NoOpComponent.asSubscriber();
            upstream.cancel();
        }

        public void onComplete() {
            // The original downstream is saved, both fields reset, then the completion delivered,
            // so any later signal reaches NoOpComponent's subscriber instead.
            final DownstreamSubscriber<? super T> downstream = this.downstream;
            this.upstream = NoOpComponent.INSTANCE;
            this.downstream = NoOpComponent.asSubscriber();
            downstream.onComplete();
        }

        public void onError(final Throwable t) {
            final DownstreamSubscriber<? super T> downstream = this.downstream;
            this.upstream = NoOpComponent.INSTANCE;
            this.downstream = NoOpComponent.asSubscriber();
            downstream.onError(t);
        }

        public void onNext(final T t) {
            this.downstream.onNext(t);
        }

        public void request(final long n) {
            this.upstream.request(n);
        }
    }
}

package unnamed;

/**
 * Turns the subscriber of the operator's output into the subscriber that receives its input.
 *
 * @param <Downstream> the output value type
 * @param <Upstream> the input value type
 */
public interface SubscriberOperator<Downstream, Upstream> {
    /**
     * @param upstream the subscriber that receives this operator's output
     * @return the subscriber that receives this operator's input
     * @throws Exception on failure
     */
    @NonNull2
    Subscriber<? super Upstream> apply(@NonNull2 Subscriber<? super Downstream> upstream) throws Exception;
}

/*
 * Predicate on a non-null value whose test may throw a checked Exception.
 */
package unnamed;

public interface ThrowingPredicate<T> {
    boolean test(@NonNull2 T t) throws Exception;
}

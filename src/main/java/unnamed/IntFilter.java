/*
 * Single-method predicate on an int, implementable by a lambda.
 */
package unnamed;

public interface IntFilter {
    boolean accept(int i);
}

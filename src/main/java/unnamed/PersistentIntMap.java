/*
 * Immutable map from int keys to values, built on a persistent tree. Each put or remove returns a
 * new map and leaves this one unchanged.
 */
package unnamed;

import kotlin.reflect.jvm.internal.pcollections.IntTree;

public final class PersistentIntMap<V> {
    /**
     * A single empty instance shared by all value types, with the cast in empty().
     */
    public static final PersistentIntMap<Object> EMPTY = new PersistentIntMap<>(IntTree.f);

    public final IntTree<V> tree;

    public PersistentIntMap(IntTree<V> t) {
        tree = t;
    }

    public static <V> PersistentIntMap<V> empty() {
        return (PersistentIntMap<V>) EMPTY;
    }

    public PersistentIntMap<V> remove(int key) {
        return withTree(tree.b(key));
    }

    private PersistentIntMap<V> withTree(IntTree<V> r) {
        // Returns this map when the tree is unchanged, so a no-op update keeps the same instance.
        return r == tree ? this : new PersistentIntMap<>(r);
    }

    public V get(int key) {
        return tree.a(key);
    }

    public PersistentIntMap<V> put(int key, V value) {
        return withTree(tree.a(key, value));
    }
}

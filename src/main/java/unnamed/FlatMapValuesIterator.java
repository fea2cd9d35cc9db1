/*
 * Walks the values of every map yielded by an Iterable, map after map, in each map's own value
 * order. hasNext calls advance to pull one value ahead into nextValue, and next hands that value
 * out and clears it. A call to next must therefore follow a hasNext that returned true.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * 取 Map 的值并平面化为一个 Iterator
 */
final public class FlatMapValuesIterator<T> implements Iterator<T> {

    final public Iterator<? extends Map<?, ? extends T>> mapIterator;
    public Iterator<? extends T> currentIterator;
    public T nextValue;

    public FlatMapValuesIterator(Iterable<? extends Map<?, ? extends T>> iterable) {
        currentIterator = null;
        mapIterator = iterable.iterator();
    }

    private void advance() {
        // A value already fetched but not yet returned stops further advancing, so repeated
        // hasNext calls do not skip elements.
        if (nextValue != null) return;
        if (currentIterator == null || !currentIterator.hasNext()) {
            if (mapIterator.hasNext()) {
                currentIterator = mapIterator.next().values().iterator();
                // Recurses so that empty maps are skipped: three empty maps followed by one with
                // values cost three extra recursion levels before a value is found.
                advance();
            }
        } else {
            // A null map value is stored as null here, which makes hasNext report false and ends
            // iteration even if values remain.
            nextValue = currentIterator.next();
        }
    }

    public boolean hasNext() {
        advance();
        return nextValue != null;
    }

    public T next() {
        final T v = nextValue;
        nextValue = null;
        // Also thrown when next is called without a preceding hasNext, since only advance fills
        // nextValue.
        if (v == null) {
            throw new NoSuchElementException();
        }
        return v;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Pairs an object with an optional changeset and compares both by value, so instances can serve as
 * keys or be checked for equality.
 */
package unnamed;

import javax.annotation.Nullable;

public class ObjectChange<E extends Identifiable> {

    public final E object;
    public final Changeset changeset;

    /**
     * The changeset may be null, but equals and hashCode call methods on the object directly, so
     * it must not be null.
     */
    public ObjectChange(E object, @Nullable Changeset changeset) {
        this.object = object;
        this.changeset = changeset;
    }

    @Nullable
    public Changeset getChangeset() {
        return changeset;
    }

    public E getObject() {
        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Requires the exact same class, so a subclass instance is never equal to this one.
        if (o == null || ObjectChange.class != o.getClass()) {
            return false;
        }

        ObjectChange<?> that = (ObjectChange<?>) o;

        if (!object.equals(that.object)) {
            return false;
        }
        // Two null changesets count as equal.
        return changeset != null ? changeset.equals(that.changeset) : that.changeset == null;
    }

    @Override
    public int hashCode() {
        int result = object.hashCode();
        // Combines the two hashes with the usual multiplier of 31; a null changeset contributes 0.
        result = 31 * result + (changeset != null ? changeset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectChange{" +
                "object=" + object +
                ", changeset=" + changeset +
                '}';
    }
}

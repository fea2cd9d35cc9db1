/*
 * Stand-in for Realm Java's RealmResults (io.realm:realm-android-library): the objects a query found, as a
 * read-only List that can be sorted or deleted from the Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the rows found when the query ran and does not update itself as Realm Java's live results
 * do.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Sorted copy; nulls come first in ascending order, as in Realm. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        List<E> sorted = new ArrayList<>(rows);
        // The field name is checked only when there are rows; Realm Java rejects an unknown field
        // even on empty results.
        if (!sorted.isEmpty()) {
            Field field = Realm.field(sorted.get(0).getClass(), fieldName);
            Comparator<E> order = (a, b) -> {
                Object x = Realm.read(field, a);
                Object y = Realm.read(field, b);
                if (x == null || y == null) {
                    return x == y ? 0 : x == null ? -1 : 1;
                }
                if (x instanceof Number && y instanceof Number) {
                    return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                return ((Comparable) x).compareTo(y);
            };
            sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return new RealmResults<>(realm, sorted);
    }

    /** Deletes every object in these results from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInWrite();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : new ArrayList<>(rows)) {
            if (row instanceof RealmObject && ((RealmObject) row).isValid()) {
                ((RealmObject) row).deleteFromRealm();
            }
        }
        rows.clear();
        return true;
    }
}

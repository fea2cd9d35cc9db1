/*
 * Stand-in for Realm Java's RealmObject (io.realm:realm-android-library): base of the stored models. A
 * managed object is the row itself in the in-memory store, so its setters write to the Realm.
 */
package io.realm;

import java.util.List;

/**
 * A stored object's setters are plain field writes that need no transaction, whereas Realm Java
 * throws outside one.
 */
public abstract class RealmObject implements RealmModel {

    transient Realm.Store store;
    transient boolean deleted;

    /** Removes this object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException(deleted
                    ? "Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()"
                    : "Object not managed by Realm, so it cannot be removed.");
        }
        if (store.writer == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        List<RealmModel> rows = store.tables.get(getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == this) {
                    rows.remove(i);
                    break;
                }
            }
        }
        Realm.unmanage(this);
    }

    /** False once the object was deleted from its Realm; an unmanaged object is always valid. */
    public final boolean isValid() {
        // Ignores whether the Realm is closed, unlike Realm Java.
        return !deleted;
    }
}

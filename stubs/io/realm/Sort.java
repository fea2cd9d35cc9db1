/*
 * Stand-in for Realm Java's Sort (io.realm:realm-android-library): sort order of RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}

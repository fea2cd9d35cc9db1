/*
 * Stand-in for Realm Java's ImportFlag (io.realm:realm-android-library): options of copyToRealmOrUpdate.
 * The in-memory Realm writes every field either way.
 */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}

/*
 * Stand-in for Realm Java's RealmModel (io.realm:realm-android-library): marks a class Realm can store.
 */
package io.realm;

public interface RealmModel {
}

/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (io.realm:realm-android-library): the
 * interface of the generated model proxies. The in-memory Realm stores the models themselves and creates
 * no proxies, so models never implement it; it is here for the models' instanceof checks.
 */
package io.realm.internal;

/**
 * Lacks Realm Java's realmGet$proxyState method.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

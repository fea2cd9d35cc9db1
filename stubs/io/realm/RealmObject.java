// Placeholder for Realm's RealmObject (io.realm), only so that the network layer's JSON mapper and the
// beans compile on this branch; the Realm stand-in (stubs/io/realm) replaces this file.
package io.realm;

public abstract class RealmObject {
}

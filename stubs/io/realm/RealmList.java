// Placeholder for Realm's RealmList (io.realm), only so that the network layer's JSON mapper compiles on
// this branch; the Realm stand-in (stubs/io/realm) replaces this file.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

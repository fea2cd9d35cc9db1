/*
 * Stand-in for Realm Java's RealmList (io.realm:realm-android-library): the list type of model fields; Realm
 * copies its elements in and out with the object that holds it.
 */
package io.realm;

import java.util.ArrayList;

/**
 * Stays a plain ArrayList when stored, so changing it needs no transaction, unlike a managed Realm
 * Java list.
 */
public class RealmList<E> extends ArrayList<E> {
}

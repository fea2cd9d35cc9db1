/*
 * Declares operations that return an Observable for Realm and DynamicRealm inputs: insert for a
 * single object, a RealmList, RealmResults or the realm itself, and insertOrUpdate for objects and
 * collections. Each insert overload emits the same kind of value it receives, while the
 * insertOrUpdate overloads emit an ObjectChange or CollectionChange wrapped around it. Typed
 * single objects must extend Identifiable, and every parameter is annotated Nonnull.
 */
package unnamed;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmList;

import javax.annotation.Nonnull;

/**
 * Creates observable streams for Realm instances, objects and collections.
 */
public interface RealmInserter {

  <T extends Identifiable> Observable<T> insert(@Nonnull Realm realm, @Nonnull T object);

  <T> Observable<RealmList<T>> insert(@Nonnull Realm realm, @Nonnull RealmList<T> objects);

  <T> Observable<RealmResults<T>> insert(@Nonnull Realm realm, @Nonnull RealmResults<T> objects);

  /**
   * DynamicRealmObject takes no type parameter, so this single-object overload is not generic.
   */
  Observable<DynamicRealmObject> insert(@Nonnull DynamicRealm realm, @Nonnull DynamicRealmObject object);

  <T> Observable<RealmList<T>> insert(@Nonnull DynamicRealm realm, @Nonnull RealmList<T> objects);

  <T> Observable<RealmResults<T>> insert(@Nonnull DynamicRealm realm, @Nonnull RealmResults<T> objects);

  /**
   * Takes only the realm and emits the realm itself, with no object or collection involved.
   */
  Observable<DynamicRealm> insert(@Nonnull DynamicRealm dynamicRealm);

  Observable<Realm> insert(@Nonnull Realm realm);

  <T extends Identifiable> Observable<ObjectChange<T>> insertOrUpdate(@Nonnull Realm realm, @Nonnull T object);

  <T> Observable<CollectionChange<RealmList<T>>> insertOrUpdate(@Nonnull Realm realm, @Nonnull RealmList<T> objects);

  <T> Observable<CollectionChange<RealmResults<T>>> insertOrUpdate(@Nonnull Realm realm, @Nonnull RealmResults<T> objects);

  /**
   * The single-object change overload for DynamicRealm, emitting ObjectChange of
   * DynamicRealmObject instead of a typed object.
   */
  Observable<ObjectChange<DynamicRealmObject>> insertOrUpdate(@Nonnull DynamicRealm realm, @Nonnull DynamicRealmObject object);

  <T> Observable<CollectionChange<RealmList<T>>> insertOrUpdate(@Nonnull DynamicRealm realm, @Nonnull RealmList<T> objects);

  <T> Observable<CollectionChange<RealmResults<T>>> insertOrUpdate(@Nonnull DynamicRealm realm, @Nonnull RealmResults<T> objects);
}

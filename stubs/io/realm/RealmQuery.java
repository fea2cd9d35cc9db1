/*
 * Stand-in for Realm Java's RealmQuery (io.realm:realm-android-library): filters the stored objects of one
 * model class by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value, Number.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value, Number.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value, Boolean.class);
    }

    private RealmQuery<E> condition(String fieldName, Object value, Class<?> kind) {
        realm.checkOpen();
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean fits = kind == String.class ? type == String.class
                : kind == Boolean.class ? (type == boolean.class || type == Boolean.class)
                : (type.isPrimitive() && type != boolean.class && type != char.class) || Number.class.isAssignableFrom(type);
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type.getSimpleName()
                    + ", expected " + kind.getSimpleName() + ".");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        // isAllowQueriesOnUiThread is never read, so a false setting does not stop queries on the
        // main thread as it does in Realm Java.
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (RealmModel row : realm.rows(clazz)) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        realm.checkOpen();
        for (RealmModel row : realm.rows(clazz)) {
            if (matches(row)) {
                return clazz.cast(row);
            }
        }
        return null;
    }

    private boolean matches(RealmModel row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Realm.equal(Realm.read(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}

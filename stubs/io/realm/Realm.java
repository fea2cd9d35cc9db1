/*
 * Stand-in for Realm Java (io.realm:realm-android-library), whose native core cannot load on this host.
 * An in-memory database with the Realm API the app calls: objects are kept per configuration (its file
 * path under the app's files dir), writes happen in transactions (rolled back when they fail), queries
 * really filter and sort the stored objects, and primary keys decide update-or-insert.
 */
package io.realm;

import android.content.Context;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {

    /** Work done inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final Store store;
    private int references;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Same thread and configuration give the same instance, counted until each open is closed. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            Store store;
            synchronized (STORES) {
                store = STORES.get(configuration.getPath());
                if (store == null) {
                    store = new Store();
                    STORES.put(configuration.getPath(), store);
                }
            }
            realm = new Realm(configuration, store);
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        OPEN.get().remove(configuration.getPath());
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- transactions

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (!configuration.isAllowWritesOnUiThread() && Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled. It can be "
                    + "enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.lock.lock();
        store.writer = this;
        store.snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : store.tables.entrySet()) {
            store.snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    /** Drops every insert and delete made since beginTransaction. */
    public void cancelTransaction() {
        // Only which rows exist is restored: field values changed in rows that were there before
        // the transaction began (by setters, or by an update through copyToRealmOrUpdate) keep
        // their new values, whereas Realm Java reverts every write of the transaction.
        checkInTransaction();
        for (List<RealmModel> rows : store.tables.values()) {
            for (RealmModel row : rows) {
                if (!store.snapshotContains(row)) {
                    unmanage(row);
                }
            }
        }
        for (Map.Entry<Class<?>, List<RealmModel>> e : store.snapshot.entrySet()) {
            for (RealmModel row : e.getValue()) {
                if (row instanceof RealmObject) {
                    ((RealmObject) row).store = store;
                    ((RealmObject) row).deleted = false;
                }
            }
        }
        store.tables.clear();
        store.tables.putAll(store.snapshot);
        endTransaction();
    }

    public boolean isInTransaction() {
        return !closed && store.writer == this;
    }

    private void endTransaction() {
        store.snapshot = null;
        store.writer = null;
        store.lock.unlock();
    }

    // ---- reading

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return detachedCopy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(detachedCopy(object));
        }
        return copies;
    }

    // ---- writing

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        // The flags are never read; Realm Java uses ImportFlag.CHECK_SAME_VALUES_BEFORE_SET to
        // skip writing values that did not change.
        checkInWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object, flags));
        }
        return managed;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInWrite();
        List<RealmModel> rows = store.tables.remove(clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                unmanage(row);
            }
        }
    }

    public void deleteAll() {
        checkInWrite();
        for (List<RealmModel> rows : store.tables.values()) {
            for (RealmModel row : rows) {
                unmanage(row);
            }
        }
        store.tables.clear();
    }

    // ---- internals

    void checkOpen() {
        // Only a closed instance is rejected; Realm Java also throws when an instance is used from
        // a thread other than the one that opened it, and this stub has no thread check.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInWrite() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = store.tables.get(clazz);
        return rows != null ? rows : new ArrayList<>();
    }

    static void unmanage(RealmModel row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).store = null;
            ((RealmObject) row).deleted = true;
        }
    }

    /** Writes object into the store: the row with the same primary key is updated, else a copy is added. */
    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object) {
        if (object instanceof RealmObject && ((RealmObject) object).store == store) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        List<RealmModel> rows = store.tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.tables.put(clazz, rows);
        }
        E target = null;
        if (key != null) {
            Object id = read(key, object);
            for (RealmModel row : rows) {
                if (equal(id, read(key, row))) {
                    target = (E) row;
                    break;
                }
            }
        }
        boolean added = target == null;
        if (added) {
            target = (E) newInstance(clazz);
        }
        // Nested objects are stored by recursive calls with no record of objects already being
        // stored, so a reference cycle recurses until the stack overflows; Realm Java tracks
        // copied objects and stores cycles.
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = store((RealmModel) value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? store((RealmModel) item) : item);
                }
                value = list;
            }
            write(field, target, value);
        }
        if (added) {
            if (target instanceof RealmObject) {
                ((RealmObject) target).store = store;
                ((RealmObject) target).deleted = false;
            }
            rows.add(target);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private static <E> E detachedCopy(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (object instanceof RealmObject && !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("RealmObject is not valid, so it cannot be copied.");
        }
        Object copy = newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = detachedCopy(value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? detachedCopy(item) : item);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return (E) copy;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields: every non-static, non-@Ignore field of the model classes. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Realm model " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    static boolean equal(Object a, Object b) {
        // Numbers are compared as doubles, so two longs that differ only beyond 2^53, such as
        // 9007199254740992 and 9007199254740993, count as equal, while Realm Java compares integer
        // fields exactly.
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** The objects of one Realm file, shared by every instance opened on it. */
    static final class Store {
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        final ReentrantLock lock = new ReentrantLock();
        Realm writer;
        Map<Class<?>, List<RealmModel>> snapshot;

        boolean snapshotContains(RealmModel row) {
            for (List<RealmModel> rows : snapshot.values()) {
                for (RealmModel r : rows) {
                    if (r == row) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}

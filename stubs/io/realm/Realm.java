// Stand-in for io.realm.Realm (Realm's native core doesn't load on the JVM): an in-memory object store shared by all instances.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    // Stores live as long as the application that called init: a new application starts them empty.
    private static final Map<String, Map<Class<?>, List<RealmObject>>> stores = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application != applicationContext) {
            // Drops every stored object, unlike Realm, whose data lives in a file and outlasts a
            // new application or process.
            stores.clear();
            applicationContext = application;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration(...) first.");
        }
        Map<Class<?>, List<RealmObject>> store = stores.get(defaultConfiguration.name);
        if (store == null) {
            store = new HashMap<>();
            stores.put(defaultConfiguration.name, store);
        }
        // Each call builds a new instance with its own closed and transaction flags, so closing
        // one never affects another. Realm instead hands back one reference-counted instance per
        // thread.
        return new Realm(store);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // Runs even when the transaction throws, so changes made before the throw stay. Realm
            // instead cancels the transaction and rolls those changes back.
            commitTransaction();
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, objects(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has a primary key, use createObject(Class, Object) instead.");
        }
        return add(newInstance(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key.");
        }
        checkKeyFree(clazz, key, primaryKeyValue);
        E object = newInstance(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return add(object);
    }

    /** Stores a managed copy of an unmanaged object (and of the unmanaged objects it links) and returns the copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object.isManaged()) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        if (key != null) {
            checkKeyFree(object.getClass(), key, read(object, key.getName()));
        }
        @SuppressWarnings("unchecked")
        E copy = (E) newInstance(object.getClass());
        copyFields(object, copy);
        return add(copy);
    }

    /** Like copyToRealm, but an object already stored under the same primary key takes the values instead. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object.isManaged()) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key to update by.");
        }
        @SuppressWarnings("unchecked")
        E existing = (E) find(object.getClass(), key, read(object, key.getName()));
        if (existing == null) {
            return copyToRealm(object);
        }
        copyFields(object, existing);
        return existing;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    void delete(RealmObject object) {
        checkInTransaction();
        objects(object.getClass()).remove(object);
        object.realm = null;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> objects(Class<E> clazz) {
        synchronized (store) {
            List<RealmObject> objects = store.get(clazz);
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(clazz, objects);
            }
            return (List<E>) objects;
        }
    }

    private <E extends RealmObject> E add(E object) {
        object.realm = this;
        objects((Class<E>) object.getClass()).add(object);
        return object;
    }

    private RealmObject find(Class<? extends RealmObject> clazz, Field key, Object value) {
        for (RealmObject object : objects(clazz)) {
            Object stored = read(object, key.getName());
            if (stored == null ? value == null : stored.equals(value)) {
                return object;
            }
        }
        return null;
    }

    private void checkKeyFree(Class<? extends RealmObject> clazz, Field key, Object value) {
        if (find(clazz, key, value) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + value);
        }
    }

    private void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                if (value instanceof RealmObject) {
                    value = copyToRealm((RealmObject) value);
                } else if (value instanceof RealmList) {
                    RealmList<Object> copied = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        copied.add(element instanceof RealmObject ? copyToRealm((RealmObject) element) : element);
                    }
                    value = copied;
                }
                field.set(to, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The value of a model's field, found by its name. */
    static Object read(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private static <E extends RealmObject> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getSimpleName(), e);
        }
    }
}

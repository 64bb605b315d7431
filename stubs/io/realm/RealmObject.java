// Stand-in for io.realm.RealmObject (Realm's native core doesn't load on the JVM): base of the stored models.
package io.realm;

public abstract class RealmObject {

    /** The Realm whose store holds this object; null while unmanaged. */
    transient Realm realm;

    public boolean isManaged() {
        return realm != null;
    }
}

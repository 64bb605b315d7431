// Stand-in for io.realm.RealmResults (Realm's native core doesn't load on the JVM): the objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> found;

    RealmResults(Realm realm, List<E> found) {
        this.realm = realm;
        this.found = new ArrayList<>(found);
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    public boolean deleteAllFromRealm() {
        for (E object : found) {
            realm.delete(object);
        }
        boolean deleted = !found.isEmpty();
        found.clear();
        return deleted;
    }
}

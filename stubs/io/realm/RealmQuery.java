// Stand-in for io.realm.RealmQuery (Realm's native core doesn't load on the JVM): filters one model's objects by field.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final List<E> matches;

    RealmQuery(Realm realm, List<E> all) {
        this.realm = realm;
        // Copied once, when the query is made, unlike Realm, where later writes do show in
        // results.
        this.matches = new ArrayList<>(all);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        for (int i = matches.size() - 1; i >= 0; i--) {
            Object fieldValue = Realm.read(matches.get(i), fieldName);
            boolean equal = fieldValue instanceof Number && value != null
                    ? ((Number) fieldValue).longValue() == value.longValue()
                    : fieldValue == null ? value == null : fieldValue.equals(value);
            if (!equal) {
                matches.remove(i);
            }
        }
        return this;
    }

    public E findFirst() {
        realm.checkOpen();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, matches);
    }

    /** The largest value of a numeric field, or null when no object matches. */
    public Number max(String fieldName) {
        realm.checkOpen();
        Number max = null;
        for (E object : matches) {
            Number value = (Number) Realm.read(object, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }
}

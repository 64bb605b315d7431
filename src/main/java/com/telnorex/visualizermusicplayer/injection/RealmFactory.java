/*
 * Supplies a Realm to the component by calling ContextModule.provideRealm on every get, with no
 * caching, and rejects a null result.
 */
package com.telnorex.visualizermusicplayer.injection;

import com.telnorex.visualizermusicplayer.injection.AppModules.ContextModule;

import dagger.internal.Factory;

import io.realm.Realm;

public final class RealmFactory implements Factory<Realm> {

    private final ContextModule module;

    public RealmFactory(ContextModule module) {
        assert module != null;

        this.module = module;
    }

    public static Factory<Realm> create(ContextModule module) {
        return new RealmFactory(module);
    }

    public Realm get() {
        // Each call opens another default Realm instance, which whoever receives it must close.
        Realm provided = this.module.provideRealm();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }
}

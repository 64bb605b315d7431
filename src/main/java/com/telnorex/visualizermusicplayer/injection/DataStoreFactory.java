/*
 * Adapts ContextModule.provideDataStore to a Factory of RealmDataStore: get asks the module on
 * each call and rejects a null result.
 */
package com.telnorex.visualizermusicplayer.injection;

import com.telnorex.visualizermusicplayer.injection.AppModules.ContextModule;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.internal.Factory;

public final class DataStoreFactory implements Factory<RealmDataStore> {

    private final ContextModule module;

    public DataStoreFactory(ContextModule module) {
        // Checked only when assertions are enabled. Otherwise a null module fails with a
        // NullPointerException at the first get.
        assert module != null;

        this.module = module;
    }

    /**
     * Does the same as the constructor: each call returns a separate factory over the given
     * module.
     */
    public static Factory<RealmDataStore> create(ContextModule module) {
        return new DataStoreFactory(module);
    }

    /**
     * Every get builds a new RealmDataStore through the module. A null result throws rather than
     * reaching the caller.
     */
    public RealmDataStore get() {
        RealmDataStore provided = this.module.provideDataStore();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }
}

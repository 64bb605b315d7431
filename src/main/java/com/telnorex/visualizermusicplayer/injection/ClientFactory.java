package com.telnorex.visualizermusicplayer.injection;

import c.a.a.c_2;

import com.telnorex.visualizermusicplayer.injection.AppModules.ContextModule;

import dagger.internal.Factory;

public final class ClientFactory implements Factory<c_2> {

    private final ContextModule module;

    public ClientFactory(ContextModule module) {
        assert module != null;

        this.module = module;
    }

    public static Factory<c_2> create(ContextModule module) {
        return new ClientFactory(module);
    }

    /**
     * Each get calls the module again; a null client throws here instead of reaching callers.
     */
    public c_2 get() {
        c_2 provided = this.module.provideClient();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }
}

/*
 * Supplies the application Context held by a ContextModule, and fails rather than return null.
 */
package com.telnorex.visualizermusicplayer.injection;

import android.content.Context;

import com.telnorex.visualizermusicplayer.injection.AppModules.ContextModule;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {

    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        // Only checked when assertions are enabled; otherwise a null module surfaces on the first
        // get.
        assert module != null;

        this.module = module;
    }

    public static Factory<Context> create(ContextModule module) {
        return new ContextFactory(module);
    }

    public Context get() {
        Context provided = this.module.getAppContext();
        // A null context becomes a NullPointerException here instead of being passed on to
        // callers.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }
}

/*
 * Adapts ContextModule.provideEventBus to a Factory of EventBus, asking the module on every get.
 */
package com.telnorex.visualizermusicplayer.injection;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.injection.AppModules.ContextModule;

import dagger.internal.Factory;

public final class EventBusFactory implements Factory<EventBus> {

    private final ContextModule module;

    public EventBusFactory(ContextModule module) {
        // Checked only when assertions are enabled. Otherwise a null module surfaces as a
        // NullPointerException at the first get.
        assert module != null;

        this.module = module;
    }

    /**
     * Does the same as the constructor, with no caching between calls.
     */
    public static Factory<EventBus> create(ContextModule module) {
        return new EventBusFactory(module);
    }

    /**
     * Each get calls the module again; a null client throws here instead of reaching callers.
     */
    public EventBus get() {
        EventBus provided = this.module.provideEventBus();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }
}

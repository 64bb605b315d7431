/*
 * Builds, through create() or the constructor, an injector that holds two providers. On each
 * injectMembers call it calls get() on both and writes the results straight into the presenter's
 * package-private fields, so those fields must stay visible to this package.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.content.Context;

/**
 * Sets AboutPresenterImpl's eventBus from the event bus provider and its context from the
 * context provider.
 */
public final class AboutPresenterMembersInjector implements MembersInjector<AboutPresenterImpl> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;

    public AboutPresenterMembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<AboutPresenterImpl> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
        return new AboutPresenterMembersInjector(eventBusProvider, contextProvider);
    }

    @Override
    public void injectMembers(AboutPresenterImpl instance) {
        // A null instance is rejected before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = eventBusProvider.get();
            instance.context = contextProvider.get();
        }
    }
}

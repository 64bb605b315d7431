/*
 * Fills ServicePresenter's event bus, context and RealmDataStore from three providers when
 * injectMembers is called, calling get() on each in that order. create() is a static factory that
 * goes to the same constructor.
 */
package com.telnorex.visualizermusicplayer.fragment.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public final class ServicePresenterMembersInjector implements MembersInjector<ServicePresenter> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    /**
     * This is the source of the value written into the presenter's dataStore field.
     */
    private final Provider<RealmDataStore> dataStoreProvider;

    /**
     * The asserts only run when assertions are enabled; otherwise a null provider is stored and
     * fails only when injectMembers reads from it.
     */
    public ServicePresenterMembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * This is equivalent to calling the constructor directly.
     */
    public static MembersInjector<ServicePresenter> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
        return new ServicePresenterMembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(ServicePresenter instance) {
        // A null instance throws before any provider is asked, so nothing is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are written one at a time. If a later provider's get() throws, the fields
            // already set keep their new values and the rest keep their old ones.
            instance.eventBus = eventBusProvider.get();
            instance.context = contextProvider.get();
            instance.dataStore = dataStoreProvider.get();
        }
    }
}

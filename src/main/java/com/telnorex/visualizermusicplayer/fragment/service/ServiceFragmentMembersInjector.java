package com.telnorex.visualizermusicplayer.fragment.service;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

/**
 * Fills ServicePresenter's eventBus, context and dataStore fields from the three providers given
 * at construction.
 */
public final class ServiceFragmentMembersInjector implements b.a_2<ServicePresenter> {
    private final javax.a.a_2<c.a.a.c_2> eventBusProvider;
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<RealmDataStore> dataStoreProvider;

    /**
     * The asserts only run when assertions are enabled; otherwise a null provider is stored and
     * fails only when a(...) reads from it.
     */
    public ServiceFragmentMembersInjector(javax.a.a_2<c.a.a.c_2> eventBusProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<RealmDataStore> dataStoreProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static b.a_2<ServicePresenter> create(javax.a.a_2<c.a.a.c_2> eventBusProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<RealmDataStore> dataStoreProvider) {
        return new com.telnorex.visualizermusicplayer.fragment.service.ServiceFragmentMembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
    }

    @Override
    public void a(ServicePresenter instance) {
        // Nothing is assigned when the instance is null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = eventBusProvider.b();
            instance.context = contextProvider.b();
            instance.dataStore = dataStoreProvider.b();
        }
    }
}

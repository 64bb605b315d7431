/*
 * Fills the three package-private fields of a GalleryPresenterImpl from Dagger providers. create
 * builds the injector from the three providers, and injectMembers is what
 * GalleryPresenterImpl.inject reaches through the app component. The presenter's fields stay null
 * until injectMembers has run on it.
 */
package com.telnorex.visualizermusicplayer.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public final class GalleryPresenterMembersInjector implements MembersInjector<GalleryPresenterImpl> {

    /**
     * Providers, not values, are stored, so nothing is fetched until injectMembers runs.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RealmDataStore> dataStoreProvider;

    public GalleryPresenterMembersInjector(Provider<EventBus> eventBusProvider,
                                    Provider<Context> contextProvider,
                                    Provider<RealmDataStore> dataStoreProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers().
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;

        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<GalleryPresenterImpl> create(Provider<EventBus> eventBusProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<RealmDataStore> dataStoreProvider) {
        return new GalleryPresenterMembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(GalleryPresenterImpl instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        //noinspection ConstantConditions
        instance.eventBus = eventBusProvider.get();
        // Each field takes whatever its provider returns at this moment, so the provider's binding
        // decides whether instances are shared with other presenters.
        instance.context = contextProvider.get();
        instance.dataStore = dataStoreProvider.get();
    }

}

/*
 * Dagger members injector for ArtistsPresenterImpl. It keeps providers for the event bus, context
 * and data store. On injectMembers, it calls get() once on each provider and assigns the results
 * to the presenter's fields. The static create factory simply calls the constructor.
 */
package com.telnorex.visualizermusicplayer.fragment.artist;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the three package-private fields of ArtistsPresenterImpl. The asserts only run when assertions
 * are enabled; otherwise a null provider fails later, at get().
 */
public final class ArtistsPresenterMembersInjector implements MembersInjector<ArtistsPresenterImpl> {

  public static MembersInjector<ArtistsPresenterImpl> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
    return new ArtistsPresenterMembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
  }

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmDataStore> dataStoreProvider;

  public ArtistsPresenterMembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(ArtistsPresenterImpl instance) {
    // A null target is rejected before any provider is called, so no provider work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection pulls a value from the provider, so whether presenters share one event bus,
    // context or data store depends on how each provider is scoped.
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}

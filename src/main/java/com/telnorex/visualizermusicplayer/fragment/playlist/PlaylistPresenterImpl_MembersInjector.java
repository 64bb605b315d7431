/*
 * Fills a PlaylistPresenterImpl's three package-private fields for Dagger; create wraps the
 * providers, and injectMembers fetches one value from each and assigns it.
 */
package com.telnorex.visualizermusicplayer.fragment.playlist;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

/**
 * Sets eventBus, context and dataStore of a PlaylistPresenterImpl, each from its own
 * provider.
 */
public final class PlaylistPresenterImpl_MembersInjector
    implements MembersInjector<PlaylistPresenterImpl> {
  /**
   * Providers are stored as given; values are fetched only in injectMembers, once per injected
   * instance.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmDataStore> dataStoreProvider;

  public PlaylistPresenterImpl_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    // Checked only with assertions enabled. A null provider otherwise fails when injectMembers
    // asks it for a value.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<PlaylistPresenterImpl> create(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    return new PlaylistPresenterImpl_MembersInjector(
        eventBusProvider, contextProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(PlaylistPresenterImpl instance) {
    // A null instance fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order; if a provider throws, the fields already set keep their new values.
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}

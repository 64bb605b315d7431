/*
 * Fills the injectable fields of a MusicPlaybackService. It first runs the Service-level injector,
 * then sets eventBus and dataStore from their providers. Each provider is asked once per
 * injectMembers call, so whether services share one EventBus or RealmDataStore depends on how
 * those providers are scoped.
 */
package com.telnorex.visualizermusicplayer.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.app.Service;

public final class MusicPlaybackServiceMembersInjector implements MembersInjector<MusicPlaybackService> {
  private final MembersInjector<Service> serviceInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RealmDataStore> dataStoreProvider;

  public MusicPlaybackServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<EventBus> eventBusProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later, in injectMembers.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<MusicPlaybackService> create(
      MembersInjector<Service> serviceInjector,
      Provider<EventBus> eventBusProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    return new MusicPlaybackServiceMembersInjector(serviceInjector, eventBusProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(MusicPlaybackService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so Service-level members are set before the two subclass
    // fields below.
    serviceInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}

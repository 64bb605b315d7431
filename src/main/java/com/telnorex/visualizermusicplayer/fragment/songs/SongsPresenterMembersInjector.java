/*
 * Sets SongsPresenter's three @Inject fields from providers, in the Dagger MembersInjector style.
 * The constructor stores one provider each for RealmDataStore, EventBus and Context. A call to
 * injectMembers writes a fresh get() from each provider into the package-private fields, which is
 * why this class sits in the same package.
 */
package com.telnorex.visualizermusicplayer.fragment.songs;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class SongsPresenterMembersInjector
    implements MembersInjector<SongsPresenter> {
  private final Provider<RealmDataStore> dataStoreProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Context> contextProvider;

  /**
   * The asserts only run when Java assertions are enabled; without them a null provider surfaces
   * later, in injectMembers.
   */
  public SongsPresenterMembersInjector(
      Provider<RealmDataStore> dataStoreProvider, Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {  
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SongsPresenter> create(
      Provider<RealmDataStore> dataStoreProvider, Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {  
    return new SongsPresenterMembersInjector(dataStoreProvider, eventBusProvider, contextProvider);
  }

  @Override
  public void injectMembers(SongsPresenter instance) {  
    // A null target is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
  }

}

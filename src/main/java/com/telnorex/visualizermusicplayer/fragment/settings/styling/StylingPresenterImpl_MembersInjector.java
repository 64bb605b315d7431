/*
 * Fills the three @Inject fields of StylingPresenterImpl from Dagger providers. Each injectMembers
 * call asks every provider for a value, so whether two presenters share a bus, context or store
 * depends on how those providers are scoped.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.styling;

import de.greenrobot.event.EventBus;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public final class StylingPresenterImpl_MembersInjector implements MembersInjector<StylingPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmDataStore> dataStoreProvider;

  public StylingPresenterImpl_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> dataStoreProvider) { 
    // These asserts run only with assertions enabled; otherwise a null provider is kept and fails
    // on its first get in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<StylingPresenterImpl> create(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> dataStoreProvider) { 
    return new StylingPresenterImpl_MembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(StylingPresenterImpl instance) {
    // A null instance fails with this message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}

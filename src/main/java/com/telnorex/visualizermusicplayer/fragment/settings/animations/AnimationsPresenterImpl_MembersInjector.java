/*
 * Fills AnimationsPresenterImpl's eventBus, context and dataStore fields from three providers.
 * Each provider's get is called afresh on every injection, so the scoping of those providers
 * decides whether instances are shared. The constructor asserts that no provider is null.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.animations;

import android.content.Context;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import javax.inject.Provider;

public final class AnimationsPresenterImpl_MembersInjector implements MembersInjector<AnimationsPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmDataStore> dataStoreProvider;

  public AnimationsPresenterImpl_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(AnimationsPresenterImpl instance) {
    // Rejects a null presenter before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Static factory that produces the same injector as the constructor.
   */
  public static MembersInjector<AnimationsPresenterImpl> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
    return new AnimationsPresenterImpl_MembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
  }
}

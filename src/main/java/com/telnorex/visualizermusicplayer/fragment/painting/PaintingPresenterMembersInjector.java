/*
 * Fills a PaintingPresenterImpl's package-private fields for Dagger. The factory method wraps four
 * providers, and injectMembers asks each one for a value and assigns it to the matching field.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.content.Context;

import io.realm.Realm;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

/**
 * Sets the four injected fields of a PaintingPresenterImpl, each from its own provider.
 */
public final class PaintingPresenterMembersInjector implements MembersInjector<PaintingPresenterImpl> {
  /**
   * Held until injection time; no value is fetched when the injector is built.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<RealmDataStore> dataStoreProvider;

  public PaintingPresenterMembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, when injectMembers asks it for a value.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Same as calling the constructor, but the return type hides the concrete class behind Dagger's
   * MembersInjector interface.
   */
  public static MembersInjector<PaintingPresenterImpl> create(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    return new PaintingPresenterMembersInjector(
        eventBusProvider, contextProvider, realmProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(PaintingPresenterImpl instance) {
    // Throws before any provider is asked, so a null instance fetches nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per call, in this fixed order. If one throws, the fields set
    // before it keep their new values and the later ones stay as they were.
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.realm = realmProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}

/*
 * Holds three providers given at construction and uses them on each injectMembers call, in a fixed
 * order, to set eventBus, context and dataStore on a MainPresenterImpl. DaggerAppComponent creates
 * it with providers that read from its core component on every get().
 */
package com.telnorex.visualizermusicplayer.activities.MainActivity;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainPresenterImpl's package-private fields from providers, calling get() once per field on
 * each injection.
 */
public final class MainPresenterMembersInjector implements MembersInjector<MainPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RealmDataStore> dataStoreProvider;

  public MainPresenterMembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // shows up as a NullPointerException at the first injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<MainPresenterImpl> create(
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> dataStoreProvider) {
    return new MainPresenterMembersInjector(
        eventBusProvider, contextProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(MainPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order, so if a later get() throws (DaggerAppComponent's providers do when
    // the core component returns null), the earlier fields stay assigned.
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }
}

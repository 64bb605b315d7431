/*
 * Fills the three injected fields of NowPlayingPresenterImpl from Dagger providers: create stores
 * one Provider per field, and injectMembers calls get on each whenever an instance is passed in.
 * The fields are package-private in the presenter, so this class can assign them directly from the
 * same package.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import android.content.Context;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import javax.inject.Provider;

public final class NowPlayingPresenterMembersInjector implements MembersInjector<NowPlayingPresenterImpl> {
  private final Provider<EventBus> bus;

  private final Provider<Context> context;

  private final Provider<RealmDataStore> settingsStore;

  /**
   * As a constant true, it makes each provider null check in the constructor short-circuit, so no
   * AssertionError is thrown.
   */
  private static final boolean assertionsDisabled = true;

  public NowPlayingPresenterMembersInjector(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> settingsStoreProvider) {
    if (!assertionsDisabled && busProvider == null) {
      throw new AssertionError();
    }
    this.bus = busProvider;
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.context = contextProvider;
    if (!assertionsDisabled && settingsStoreProvider == null) {
      throw new AssertionError();
    }
    this.settingsStore = settingsStoreProvider;
  }

  public static MembersInjector<NowPlayingPresenterImpl> create(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<RealmDataStore> settingsStoreProvider) {
    return new NowPlayingPresenterMembersInjector(busProvider, contextProvider, settingsStoreProvider);
  }

  @Override
  public void injectMembers(NowPlayingPresenterImpl instance) {
    // A null instance fails before any provider is queried; get is called on every injection, so
    // each instance receives whatever the providers return at that moment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.bus = bus.get();
      instance.context = context.get();
      instance.settingsStore = settingsStore.get();
    }
  }

}

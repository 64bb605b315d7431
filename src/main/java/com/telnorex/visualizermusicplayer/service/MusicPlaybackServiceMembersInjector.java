package com.telnorex.visualizermusicplayer.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.app.Service;

/**
 * Fills the injected fields of a MusicPlaybackService: the base Service members first, then
 * eventBus and cacheHelper from their providers.
 */
public final class MusicPlaybackServiceMembersInjector implements MembersInjector<MusicPlaybackService> {
  private final MembersInjector<Service> serviceInjector;

  private final Provider<EventBus> playbackProvider;

  private final Provider<RealmDataStore> realmProvider;

  public MusicPlaybackServiceMembersInjector(
      MembersInjector<Service> serviceInjector,
      Provider<EventBus> playbackProvider,
      Provider<RealmDataStore> realmProvider) {
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert playbackProvider != null;
    this.playbackProvider = playbackProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<MusicPlaybackService> create(
      MembersInjector<Service> serviceInjector,
      Provider<EventBus> playbackProvider,
      Provider<RealmDataStore> realmProvider) {
    return new MusicPlaybackServiceMembersInjector(serviceInjector, playbackProvider, realmProvider);
  }

  @Override
  public void injectMembers(MusicPlaybackService instance) {
    // A null instance is rejected before any field is touched, so injection never stops halfway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-type members go in first, so this class's own fields are set last.
    serviceInjector.injectMembers(instance);
    instance.eventBus = playbackProvider.get();
    instance.cacheHelper = realmProvider.get();
  }
}

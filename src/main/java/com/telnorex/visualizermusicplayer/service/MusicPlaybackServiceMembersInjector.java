package com.telnorex.visualizermusicplayer.service;

import android.app.Service;

/**
 * Fills the injected fields of a MusicPlaybackService: the base Service members first, then
 * eventBus and dataStore from their providers.
 */
public final class MusicPlaybackServiceMembersInjector implements b.a_2<MusicPlaybackService> {
  private final b.a_2<Service> serviceInjector;

  private final javax.a.a_2<c.a.a.c_2> playbackProvider;

  private final javax.a.a_2<RealmDataStore> realmProvider;

  public MusicPlaybackServiceMembersInjector(
      b.a_2<Service> serviceInjector,
      javax.a.a_2<c.a.a.c_2> playbackProvider,
      javax.a.a_2<RealmDataStore> realmProvider) {
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert playbackProvider != null;
    this.playbackProvider = playbackProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public static b.a_2<MusicPlaybackService> create(
      b.a_2<Service> serviceInjector,
      javax.a.a_2<c.a.a.c_2> playbackProvider,
      javax.a.a_2<RealmDataStore> realmProvider) {
    return new MusicPlaybackServiceMembersInjector(serviceInjector, playbackProvider, realmProvider);
  }

  @Override
  public void a(MusicPlaybackService instance) {
    // A null instance is rejected before any field is touched, so injection never stops halfway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-type members go in first, so this class's own fields are set last.
    serviceInjector.a(instance);
    instance.eventBus = playbackProvider.b();
    instance.dataStore = realmProvider.b();
  }
}

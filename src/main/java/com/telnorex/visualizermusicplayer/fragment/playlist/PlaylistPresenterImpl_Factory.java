package com.telnorex.visualizermusicplayer.fragment.playlist;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

/**
 * Sets eventBus, context and playbackService of a PlaylistPresenterImpl, each from its own
 * provider.
 */
public final class PlaylistPresenterImpl_Factory
    implements b.a_2<PlaylistPresenterImpl> {
  private final javax.a.a_2<c.a.a.c_2> eventBusProvider;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<RealmDataStore> playbackServiceProvider;

  public PlaylistPresenterImpl_Factory(
      javax.a.a_2<c.a.a.c_2> eventBusProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<RealmDataStore> playbackServiceProvider) {
    // Checked only with assertions enabled. A null provider otherwise fails when a(...) asks it
    // for a value.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert playbackServiceProvider != null;
    this.playbackServiceProvider = playbackServiceProvider;
  }

  public static b.a_2<PlaylistPresenterImpl> create(
      javax.a.a_2<c.a.a.c_2> eventBusProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<RealmDataStore> playbackServiceProvider) {
    return new PlaylistPresenterImpl_Factory(
        eventBusProvider, contextProvider, playbackServiceProvider);
  }

  @Override
  public void a(PlaylistPresenterImpl instance) {
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.b();
    instance.context = contextProvider.b();
    instance.playbackService = playbackServiceProvider.b();
  }
}

package com.telnorex.visualizermusicplayer.fragment.painting;

import android.content.Context;

import io.realm.s;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

/**
 * Sets the four injected fields of a PaintingPresenter2, each from its own provider.
 */
public final class PaintingPresenterFactory implements b.a_2<PaintingPresenter2> {
  private final javax.a.a_2<c.a.a.c_2> eventBusProvider;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<io.realm.s> realmProvider;

  private final javax.a.a_2<RealmDataStore> playbackServiceProvider;

  public PaintingPresenterFactory(
      javax.a.a_2<c.a.a.c_2> eventBusProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<io.realm.s> realmProvider,
      javax.a.a_2<RealmDataStore> playbackServiceProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, when a(...) asks it for a value.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert playbackServiceProvider != null;
    this.playbackServiceProvider = playbackServiceProvider;
  }

  public static b.a_2<PaintingPresenter2> create(
      javax.a.a_2<c.a.a.c_2> eventBusProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<s> realmProvider,
      javax.a.a_2<RealmDataStore> playbackServiceProvider) {
    return new PaintingPresenterFactory(
        eventBusProvider, contextProvider, realmProvider, playbackServiceProvider);
  }

  @Override
  public void a(PaintingPresenter2 instance) {
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in field order.
    instance.eventBus = eventBusProvider.b();
    instance.context = contextProvider.b();
    instance.realm = realmProvider.b();
    instance.playbackService = playbackServiceProvider.b();
  }
}

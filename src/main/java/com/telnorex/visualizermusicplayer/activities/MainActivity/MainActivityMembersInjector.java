package com.telnorex.visualizermusicplayer.activities.MainActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MainActivity after letting the base injector fill superclass fields.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<android.support.v7.app.c_2> baseInjector;
  private final Provider<c.a.a.c_2> eventBusProvider;

  public MainActivityMembersInjector(
      MembersInjector<android.support.v7.app.c_2> baseInjector, Provider<c.a.a.c_2> eventBusProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<android.support.v7.app.c_2> baseInjector, Provider<c.a.a.c_2> eventBusProvider) {
    return new MainActivityMembersInjector(baseInjector, eventBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are set first. DaggerAppComponent passes a no-op here, so only eventBus
    // is set.
    baseInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }
}

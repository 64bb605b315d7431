/*
 * Injects a MainActivity in two steps: it first runs the base injector for the AppCompatActivity
 * superclass, then assigns the activity's eventBus field from a provider. DaggerAppComponent
 * builds one through create and passes a no-op base injector.
 */
package com.telnorex.visualizermusicplayer.activities.MainActivity;

import de.greenrobot.event.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<android.support.v7.app.AppCompatActivity> baseInjector;
  private final Provider<EventBus> eventBusProvider;

  public MainActivityMembersInjector(
      MembersInjector<android.support.v7.app.AppCompatActivity> baseInjector, Provider<EventBus> eventBusProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<android.support.v7.app.AppCompatActivity> baseInjector, Provider<EventBus> eventBusProvider) {
    return new MainActivityMembersInjector(baseInjector, eventBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails at once, before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so superclass members are set before this class's field, and
    // the provider is asked again on every injection.
    baseInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }
}

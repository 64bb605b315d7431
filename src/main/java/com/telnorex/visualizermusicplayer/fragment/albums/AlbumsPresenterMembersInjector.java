/*
 * Sets AlbumsPresenterImpl's three @Inject fields from providers, in the Dagger MembersInjector
 * style. Each instance holds one provider for EventBus, Context and RealmDataStore. A call to
 * injectMembers sets all three fields from a fresh get() on each provider.
 */
package com.telnorex.visualizermusicplayer.fragment.albums;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class AlbumsPresenterMembersInjector
    implements MembersInjector<AlbumsPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RealmDataStore> dataStoreProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise null providers are accepted
   * here and fail later in injectMembers.
   */
  public AlbumsPresenterMembersInjector(
      Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AlbumsPresenterImpl> create(
      Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {  
    return new AlbumsPresenterMembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(AlbumsPresenterImpl instance) {  
    // A null target fails at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which is why this class must live in the same package as the
    // presenter.
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

}

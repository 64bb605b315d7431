/*
 * Fills the three @Inject fields of SongListPresenterImpl from providers, calling each provider's
 * get once per injectMembers call. The fields are package-private, so the class has to live in the
 * same package. The asserts in the constructor reject null providers only when Java assertions are
 * enabled, while injecting into a null instance always throws NullPointerException.
 */
package com.telnorex.visualizermusicplayer.fragment.songs2;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SongListPresenterImpl_MembersInjector implements MembersInjector<SongListPresenterImpl> {
    private final Provider<EventBus> busProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RealmDataStore> dataStoreProvider;

    public SongListPresenterImpl_MembersInjector(Provider<EventBus> busProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
        assert busProvider != null;
        this.busProvider = busProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<SongListPresenterImpl> create(Provider<EventBus> busProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
        return new SongListPresenterImpl_MembersInjector(busProvider, contextProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(SongListPresenterImpl instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Whether each get returns a shared or a new instance depends on how the component
            // binds that type.
            instance.bus = this.busProvider.get();
            instance.context = this.contextProvider.get();
            instance.dataStore = this.dataStoreProvider.get();
        }
    }
}

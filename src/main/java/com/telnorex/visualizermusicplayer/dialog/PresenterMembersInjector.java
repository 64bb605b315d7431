package com.telnorex.visualizermusicplayer.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import de.greenrobot.event.EventBus;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public final class PresenterMembersInjector implements MembersInjector<GalleryPresenter> {

    private final Provider<EventBus> serviceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RealmDataStore> playerServiceProvider;

    public PresenterMembersInjector(Provider<EventBus> serviceProvider,
                                    Provider<Context> contextProvider,
                                    Provider<RealmDataStore> playerServiceProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in a().
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;

        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert playerServiceProvider != null;
        this.playerServiceProvider = playerServiceProvider;
    }

    public static MembersInjector<GalleryPresenter> create(Provider<EventBus> serviceProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<RealmDataStore> playerServiceProvider) {
        return new PresenterMembersInjector(serviceProvider, contextProvider, playerServiceProvider);
    }

    @Override
    public void injectMembers(GalleryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        //noinspection ConstantConditions
        instance.dialogService = serviceProvider.get();
        instance.context = contextProvider.get();
        instance.playerService = playerServiceProvider.get();
    }

}

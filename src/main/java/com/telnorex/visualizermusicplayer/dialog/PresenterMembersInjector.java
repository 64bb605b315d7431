package com.telnorex.visualizermusicplayer.dialog;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public final class PresenterMembersInjector implements b.a_2<GalleryPresenter> {

    private final javax.a.a_2<c.a.a.c_2> serviceProvider;
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<RealmDataStore> playerServiceProvider;

    public PresenterMembersInjector(javax.a.a_2<c.a.a.c_2> serviceProvider,
                                    javax.a.a_2<Context> contextProvider,
                                    javax.a.a_2<RealmDataStore> playerServiceProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in a().
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;

        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert playerServiceProvider != null;
        this.playerServiceProvider = playerServiceProvider;
    }

    public static b.a_2<GalleryPresenter> create(javax.a.a_2<c.a.a.c_2> serviceProvider,
                                                 javax.a.a_2<Context> contextProvider,
                                                 javax.a.a_2<RealmDataStore> playerServiceProvider) {
        return new PresenterMembersInjector(serviceProvider, contextProvider, playerServiceProvider);
    }

    @Override
    public void a(GalleryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        //noinspection ConstantConditions
        instance.dialogService = serviceProvider.b();
        instance.context = contextProvider.b();
        instance.playerService = playerServiceProvider.b();
    }

}

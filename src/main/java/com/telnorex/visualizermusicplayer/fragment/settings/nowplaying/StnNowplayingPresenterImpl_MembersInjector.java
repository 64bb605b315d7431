/*
 * Sets an StnNowplayingPresenterImpl's eventBus, context and playbackController fields from three
 * providers held since construction. The create method and the public constructor build the same
 * injector. The playbackController field receives the RealmDataStore that its provider yields.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

import de.greenrobot.event.EventBus;

import android.content.Context;

import dagger.MembersInjector;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import javax.inject.Provider;

/**
 * Fills the three package-private fields of the
 * presenter. The providers are queried on every injectMembers call.
 */
public final class StnNowplayingPresenterImpl_MembersInjector implements MembersInjector<StnNowplayingPresenterImpl> {

    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the RealmDataStore that injectMembers stores in the presenter's playbackController
     * field.
     */
    private final Provider<RealmDataStore> playbackControllerProvider;

    public StnNowplayingPresenterImpl_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> playbackControllerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider fails
        // later, at get().
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert playbackControllerProvider != null;
        this.playbackControllerProvider = playbackControllerProvider;
    }

    @Override
    public void injectMembers(StnNowplayingPresenterImpl instance) {
        // A null target throws before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Providers are asked once each per call, in this order. If one throws, the fields set
            // before it keep their new values and the later fields keep their old ones.
            instance.eventBus = this.eventBusProvider.get();
            instance.context = this.contextProvider.get();
            instance.playbackController = this.playbackControllerProvider.get();
        }
    }

    /**
     * Does the same as the constructor, so each call returns a new injector.
     */
    public static MembersInjector<StnNowplayingPresenterImpl> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> playbackControllerProvider) {
        return new StnNowplayingPresenterImpl_MembersInjector(eventBusProvider, contextProvider, playbackControllerProvider);
    }
}

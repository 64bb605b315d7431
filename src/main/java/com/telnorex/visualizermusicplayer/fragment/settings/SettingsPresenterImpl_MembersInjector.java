/*
 * Fills eventBus and context of a SettingsPresenterImpl from two providers held since
 * construction. Each injectMembers call fetches fresh values, so a later attach restores an
 * eventBus cleared by detach. A null target throws NullPointerException with a message.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

import android.content.Context;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

public final class SettingsPresenterImpl_MembersInjector implements MembersInjector<SettingsPresenterImpl> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;

    public SettingsPresenterImpl_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
        // These checks run only when Java assertions are enabled; a null provider otherwise fails
        // later at get().
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<SettingsPresenterImpl> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
        return new SettingsPresenterImpl_MembersInjector(eventBusProvider, contextProvider);
    }

    @Override
    public void injectMembers(SettingsPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = this.eventBusProvider.get();
            instance.context = this.contextProvider.get();
        }
    }
}

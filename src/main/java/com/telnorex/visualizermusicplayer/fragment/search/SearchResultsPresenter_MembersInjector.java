/*
 * Fills the eventBus, context and dataStore fields of a SearchResultsPresenter from three
 * providers fixed at construction. Each injectMembers call asks every provider again, so a
 * repeated attach replaces all three fields, including an eventBus that detach had set to null.
 */
package com.telnorex.visualizermusicplayer.fragment.search;

import android.content.Context;

import dagger.MembersInjector;
import de.greenrobot.event.EventBus;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import javax.inject.Provider;

public final class SearchResultsPresenter_MembersInjector implements MembersInjector<SearchResultsPresenter> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RealmDataStore> dataStoreProvider;

    public SearchResultsPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later at get().
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<SearchResultsPresenter> create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<RealmDataStore> dataStoreProvider) {
        return new SearchResultsPresenter_MembersInjector(eventBusProvider, contextProvider, dataStoreProvider);
    }

    @Override
    public void injectMembers(SearchResultsPresenter instance) {
        // A null target fails at once with a clear message instead of at the first field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = this.eventBusProvider.get();
            instance.context = this.contextProvider.get();
            instance.dataStore = this.dataStoreProvider.get();
        }
    }
}

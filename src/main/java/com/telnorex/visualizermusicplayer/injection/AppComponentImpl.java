/*
 * Builds the app's object graph by hand from a single ContextModule. Builder.contextModule stores
 * the module, and build checks it and calls the private constructor. initialize then turns the
 * module into four providers. The accessors just call get on those providers, so context and
 * eventBus return one cached object per component, while realm and dataStore ask the module again
 * on each call.
 */
package com.telnorex.visualizermusicplayer.injection;

import dagger.internal.DoubleCheck;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.injection.AppModules.ContextModule;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import io.realm.Realm;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponentHolder.AppComponent {

    /**
     * All four providers are set once in initialize and never reassigned.
     */
    private Provider<Context> contextProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<Realm> realmProvider;
    private Provider<RealmDataStore> dataStoreProvider;

    private AppComponentImpl(Builder builder) {
        // build() always passes itself, so this check never fails.
        assert builder != null;
        this.initialize(builder);
    }

    public static AppComponentImpl.Builder builder() {
        return new AppComponentImpl.Builder();
    }

    private void initialize(final AppComponentImpl.Builder builder) {
        // context and eventBus are wrapped so a single instance is reused
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.contextModule));
        this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(builder.contextModule));
        // Realm and RealmDataStore are not wrapped, so every realm() or dataStore() call
        // goes back to the module.
        this.realmProvider = RealmFactory.create(builder.contextModule);
        this.dataStoreProvider = DataStoreFactory.create(builder.contextModule);
    }

    @Override
    public Context context() {
        return this.contextProvider.get();
    }

    @Override
    public EventBus eventBus() {
        return this.eventBusProvider.get();
    }

    @Override
    public Realm realm() {
        // Through RealmFactory, each call opens another Realm from Realm.getDefaultInstance, which
        // the caller has to close.
        return this.realmProvider.get();
    }

    @Override
    public RealmDataStore dataStore() {
        return this.dataStoreProvider.get();
    }

    public static final class Builder  {
        private ContextModule contextModule;

        private Builder() {
        }

        public AppComponentHolder.AppComponent build() {
            // There is no default module: build() without one throws IllegalStateException.
            if (this.contextModule == null) {
                throw new IllegalStateException("contextModule must be set");
            } else {
                return new AppComponentImpl(this);
            }
        }

        public AppComponentImpl.Builder contextModule(ContextModule contextModule) {
            // A null module is rejected at once with NullPointerException, so build never sees
            // null from this setter.
            if (contextModule == null) {
                throw new NullPointerException("contextModule");
            }
            this.contextModule = contextModule;
            return this;
        }
    }
}

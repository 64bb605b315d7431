package com.telnorex.visualizermusicplayer.fragment.about;

import android.content.Context;

/**
 * Sets AboutPresenterImpl's activityContext from the event bus provider and its context from the
 * context provider.
 */
public final class AboutPresenterMembersInjector implements b.a_2<AboutPresenterImpl> {
    private final javax.a.a_2<c.a.a.c_2> eventBusProvider;
    private final javax.a.a_2<Context> contextProvider;

    /**
     * The asserts only run when assertions are enabled.
     */
    public AboutPresenterMembersInjector(javax.a.a_2<c.a.a.c_2> eventBusProvider, javax.a.a_2<Context> contextProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b.a_2<AboutPresenterImpl> create(javax.a.a_2<c.a.a.c_2> eventBusProvider, javax.a.a_2<Context> contextProvider) {
        return new com.telnorex.visualizermusicplayer.fragment.about.AboutPresenterMembersInjector(eventBusProvider, contextProvider);
    }

    @Override
    public void a(AboutPresenterImpl instance) {
        // A null instance is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityContext = eventBusProvider.b();
            instance.context = contextProvider.b();
        }
    }
}

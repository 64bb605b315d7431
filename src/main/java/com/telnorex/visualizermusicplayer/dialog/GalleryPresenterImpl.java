package com.telnorex.visualizermusicplayer.dialog;

import android.app.Activity;
import android.content.Context;

import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import de.greenrobot.event.EventBus;

public class GalleryPresenterImpl implements GalleryPresenter {
    /**
     * Package-private so GalleryPresenterMembersInjector, in the same package, can assign them.
     */
    EventBus eventBus;
    Context context;
    RealmDataStore dataStore;

    private final GalleryView view;

    public GalleryPresenterImpl(GalleryView view) {this.view = view;}

    @Override
    public void attach(Activity activity) {
        inject(activity);
    }


    void inject(Activity activity) {
        App app = (App)activity.getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * attach must have run first; otherwise dataStore is still null and close() throws.
     */
    @Override
    public void release() {
        eventBus = null;
        dataStore.close();
    }
}

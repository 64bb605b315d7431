/*
 * Lists the four objects the app component hands out (Context, EventBus, Realm and
 * RealmDataStore), which AppComponentImpl supplies.
 */
package com.telnorex.visualizermusicplayer.injection;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import io.realm.Realm;

public interface ComponentGraph {
    public Context context();
    public EventBus eventBus();

    public Realm realm();

    public RealmDataStore dataStore();

}

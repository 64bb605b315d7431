package com.telnorex.visualizermusicplayer.injection;

import android.content.Context;

import c.a.a.c_2;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import io.realm.Realm;

/**
 * Objects the application component hands out. AppComponentImpl supplies each of them from
 * ContextModule.
 */
public interface ComponentGraph {
    public Context context();
    public c_2 client();

    public Realm realm();

    public RealmDataStore playbackService();

}

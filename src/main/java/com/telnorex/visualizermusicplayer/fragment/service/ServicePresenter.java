package com.telnorex.visualizermusicplayer.fragment.service;

import android.content.Context;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

import de.greenrobot.event.EventBus;

/**
 * Presenter of the service screen; ServicePresenterMembersInjector fills these package-private fields.
 */
public class ServicePresenter implements BasePresenter {
    EventBus eventBus;
    Context context;
    RealmDataStore dataStore;
}

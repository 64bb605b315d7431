package com.telnorex.visualizermusicplayer.app;

import android.app.Application;
import android.content.Context;

import com.telnorex.visualizermusicplayer.injection.AppComponentHolder;
import com.telnorex.visualizermusicplayer.injection.AppComponentImpl;
import com.telnorex.visualizermusicplayer.injection.AppModules;
import com.telnorex.visualizermusicplayer.images.ArtworkCache;
import com.telnorex.visualizermusicplayer.fragment.songs2.ImageOptions;
import com.telnorex.visualizermusicplayer.utils.SortOrderPreferences;
import com.d.a.b.d_2;
import com.d.a.b.e_2;

import io.realm.s;
import io.realm.v;

/**
 * Application entry point. It owns the static instance and the dependency component.
 */
public class App extends Application {

    private static App instance;
    private AppGraph.AppInjector appComponent;
    private AppComponentHolder.AppComponent component;

    public static App getInstance() {
        return instance;
    }

    private void initRealm() {
        s.a(this);
        v configuration = new v.a_2()
                .a("visualizer.realm")
                .a()
                .b();
        s.b(configuration);
    }

    protected void initComponent() {
        this.component = AppComponentImpl.builder()
                .initialize(new AppModules.ContextModule(getApplicationContext()))
                .build();
        // The outer component takes its providers from the core component built just above, so the
        // order matters.
        appComponent = DaggerAppComponent.builder()
                .setCoreComponent(component)
                .build();
        appComponent.inject(this);
    }

    public AppGraph.AppInjector getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When this check is true, start-up stops here, so instance and appComponent stay null in
        // that process.
        if (com.f.a.a_2.a((Context) this)) {
            return;
        }
        com.f.a.a_2.a(this);
        io.a.a.a.c_2.a(this, new com.b.a.a_2());
        // Set before the component and other singletons are created, so getInstance() is non-null
        // from here on.
        instance = this;
        // MainPresenter.inject reads getAppComponent(), so this must finish before any presenter
        // attaches.
        initComponent(); // init dagger component
        SortOrderPreferences.init(this);
        ArtworkCache.initialize(this);
        this.initRealm();

        e_2 config = new e_2.a_2(this)
                .a(ImageOptions.thumbOptions)
                .a(4)
                .a();
        d_2.a().a(config);
    }

}

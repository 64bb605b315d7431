/*
 * Application entry point that builds the app-wide dependency graph and sets up shared libraries
 * once per process. onCreate stores the static instance and builds the core component and the
 * DaggerAppComponent layered on it. It then initializes sort preferences, the artwork cache, the
 * Realm database and the image loader. Other code reaches the graph through
 * getInstance().getAppComponent(), so both return null until onCreate has run, and they stay null
 * in the LeakCanary analyzer process.
 */
package com.telnorex.visualizermusicplayer.app;

import android.app.Application;

import com.telnorex.visualizermusicplayer.injection.AppComponentHolder;
import com.telnorex.visualizermusicplayer.injection.AppComponentImpl;
import com.telnorex.visualizermusicplayer.injection.AppModules;
import com.telnorex.visualizermusicplayer.images.ArtworkCache;
import com.telnorex.visualizermusicplayer.fragment.songs2.ImageOptions;
import com.telnorex.visualizermusicplayer.utils.SortOrderPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {

    private static App instance;
    private AppGraph.AppInjector appComponent;
    private AppComponentHolder.AppComponent component;

    public static App getInstance() {
        return instance;
    }

    /**
     * deleteRealmIfMigrationNeeded means a schema change discards the stored visualizer.realm file
     * instead of migrating it.
     */
    private void initRealm() {
        Realm.init(this);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("visualizer.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration);
    }

    /**
     * Two stages: the core component gets the application Context through the context module, and
     * DaggerAppComponent wraps it and delegates its context, event bus, Realm and data store
     * lookups to it.
     */
    protected void initComponent() {
        this.component = AppComponentImpl.builder()
                .contextModule(new AppModules.ContextModule(getApplicationContext()))
                .build();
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
        // The analyzer process only runs heap analysis, so the method returns before any app
        // setup.
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        com.squareup.leakcanary.LeakCanary.install(this);
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        instance = this;
        // MainPresenterImpl.inject reads getAppComponent(), so this must finish before any presenter
        // attaches.
        initComponent(); // init dagger component
        SortOrderPreferences.init(this);
        ArtworkCache.initialize(this);
        this.initRealm();

        // Four loader threads; thumbnails use ImageOptions.thumbOptions unless a display call
        // passes its own options.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageOptions.thumbOptions)
                .threadPoolSize(4)
                .build();
        ImageLoader.getInstance().init(config);
    }

}

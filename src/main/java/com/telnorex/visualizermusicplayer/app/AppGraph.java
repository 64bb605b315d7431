/*
 * Declares the full injector type that DaggerAppComponent implements: the core component accessors
 * and the injection targets, plus an inject method for App.
 */
package com.telnorex.visualizermusicplayer.app;

import com.telnorex.visualizermusicplayer.injection.AppComponentHolder;
import com.telnorex.visualizermusicplayer.injection.InjectionTargets;

public class AppGraph {

    public interface AppInjector extends AppComponentHolder.AppComponent, InjectionTargets.Injector {

        void inject(App app);

    }

}

package com.telnorex.visualizermusicplayer.injection;

/**
 * The application component adds nothing to ComponentGraph; AppComponentImpl implements it.
 */
public class AppComponentHolder {

    // application component, implemented by AppComponentImpl
    public interface AppComponent extends ComponentGraph {
    }
}

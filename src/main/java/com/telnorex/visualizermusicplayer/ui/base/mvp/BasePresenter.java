package com.telnorex.visualizermusicplayer.ui.base.mvp;

import android.app.Activity;

/**
 * The one presenter type of every screen. The screens' presenters hold their lifecycle under
 * several names; BaseFragment calls attach and detach, the fragments call the rest. attach and
 * detach reach the other names that a presenter may hold instead.
 */
public interface BasePresenter {
    default void attach(Activity activity) { onAttach(activity); }

    default void onAttach(Activity activity) {}

    default void detach() {
        onDetach();
        release();
    }

    default void onDetach() {}

    default void release() {}

    default void start() {}

    default void stop() {}

    default void onStart() {}

    default void onStop() {}

    default void onResume() {}

    default void onPause() {}

    default void register() {}

    default void unregister() {}

    default void subscribe() {}

    default void unsubscribe() {}
}

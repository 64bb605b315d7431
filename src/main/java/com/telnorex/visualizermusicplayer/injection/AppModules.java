/*
 * Holds ContextModule, the single module the component is built from. It keeps the application
 * context and supplies the EventBus, Realm and RealmDataStore objects that the component hands
 * out.
 */
package com.telnorex.visualizermusicplayer.injection;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import io.realm.Realm;

public class AppModules {

    //context module
    public static class ContextModule {

        private Context appContext;

        public ContextModule(Context appContext) {
            // Stores the application context, not the one passed in; a null argument throws here.
            this.appContext = appContext.getApplicationContext();
        }

        public Context getAppContext() {
            return appContext;
        }


        public  EventBus provideEventBus() {
            return EventBus.getDefault();
        }

         /**
          * Package-private, so only classes in this package, such as RealmFactory, can call it.
          */
         Realm provideRealm() {
            return Realm.getDefaultInstance();
        }

        /**
         * Opens its own default Realm instance, separate from any returned by provideRealm.
         */
        RealmDataStore provideDataStore() {
            return new RealmDataStore(Realm.getDefaultInstance());
        }

    }

}

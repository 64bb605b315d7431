/*
 * Checks the App that Robolectric builds from the manifest and what it wires up. Its graph hands
 * out the application as context, the default EventBus and a new data store on each call, and the
 * image loader is initialised. The second test opens the main screen and reads the albums page's
 * presenter by reflection, to show that it holds those same graph objects. It then posts a
 * font-colour event and checks that the album rows repaint.
 */
package com.telnorex.visualizermusicplayer.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.adapters.MainPagerAdapter;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.testing.Screens;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Looks only at fields declared on the object's own class, because getDeclaredField does not
     * search superclasses; a field inherited from a parent class throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void appFromManifestBuildsTheGraphAndTheLibraries() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        AppGraph.AppInjector graph = app.getAppComponent();
        assertSame(app, graph.context());
        assertSame(EventBus.getDefault(), graph.eventBus());
        // The store is not cached: every injection gets its own over the default realm.
        assertNotSame(graph.dataStore(), graph.dataStore());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void pagePresenterIsInjectedThroughItsFragmentAndHearsTheBus() throws Exception {
        ActivityController<MainActivity> controller = Screens.start(true);
        ViewPager pager = controller.get().findViewById(R.id.pager);
        // Index 1 of the pager is the albums page.
        Object albums = ((MainPagerAdapter) pager.getAdapter()).getCachedFragment(1);
        Object presenter = field(albums, "presenter");
        assertSame(EventBus.getDefault(), field(presenter, "eventBus"));
        assertSame(RuntimeEnvironment.getApplication(), field(presenter, "context"));
        assertTrue(field(presenter, "dataStore") instanceof RealmDataStore);

        // A styling page posts the title colour; the albums page repaints its rows with it.
        EventBus.getDefault().post(new ModelContainer.FontColor(0, Color.MAGENTA));
        Screens.idle();
        // Laid out 4000 px tall so that the first album row exists as a child and can be read.
        RecyclerView list = Screens.layout((RecyclerView) ((Fragment) albums).getView().findViewById(R.id.my_recycler_view), 4000);
        TextView title = list.getChildAt(0).findViewById(R.id.txt_album);
        assertEquals(Color.MAGENTA, title.getCurrentTextColor());
        // This class has no After hook, so the activity is paused, stopped and destroyed here by
        // hand.
        controller.pause().stop().destroy();
    }
}

/*
 * Robolectric tests of RealmDataStore against a fresh default Realm, both directly and through the
 * presenters that use it. setUp configures Realm the way the app does and opens a store. The
 * presenters receive the event bus, the application and a new RealmDataStore per injection through
 * their generated members injectors. Data written through one store instance is therefore read
 * back through another. The tests cover first-run defaults, font colours, edits made through two
 * presenters, and saving, renaming and deleting paintings.
 */
package com.telnorex.visualizermusicplayer.service;

import android.app.Application;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.fragment.nowplaying.NowPlayingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.nowplaying.NowPlayingPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmDataStoreTest {

    private Application app;
    private RealmDataStore store;

    @Before
    public void setUp() {
        // The same set-up as App.initRealm; every test gets a new application, so an empty store.
        app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("visualizer.realm")
                .deleteRealmIfMigrationNeeded()
                .build());
        // Every store the tests create uses this same default configuration, so one store's writes
        // are visible to the others.
        store = new RealmDataStore(Realm.getDefaultInstance());
    }

    /** The presenter with its fields injected the way DaggerAppComponent does: a new store each time. */
    private NowPlayingPresenterImpl nowPlayingPresenter() {
        NowPlayingPresenterImpl presenter = new NowPlayingPresenterImpl(null);
        // Suppliers for the default event bus, the test application, and a fresh store on each
        // call.
        NowPlayingPresenterMembersInjector.create(EventBus::getDefault, () -> app,
                () -> new RealmDataStore(Realm.getDefaultInstance())).injectMembers(presenter);
        return presenter;
    }

    /**
     * Builds count tiles, each filled with the given colour, as painting cells for savePainting.
     */
    private static ArrayList<SongEntry> tiles(int count, int color) {
        ArrayList<SongEntry> tiles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SongEntry tile = new SongEntry();
            tile.setFillColor(color);
            tiles.add(tile);
        }
        return tiles;
    }

    @Test
    public void firstRunDefaultsAreSavedAndReadBackWholeByANewInstance() {
        // The store is empty on first run, so loadSettings must create the defaults and save them.
        assertNull(store.getSettings());
        nowPlayingPresenter().loadSettings();

        // A separate store instance reads the record back, which shows the defaults were written
        // rather than only held by the presenter.
        SettingsEntry settings = new RealmDataStore(Realm.getDefaultInstance()).getSettings();
        assertEquals(11, settings.getGridColumns());
        assertEquals(18, settings.getGridRows());
        // 11 columns by 18 rows gives 198 cells in each mode list; index 197 is the last
        // background cell, which is black by default.
        assertEquals(11 * 18, settings.getDisplayMode().size());
        assertEquals(11 * 18, settings.getBackgroundMode().size());
        assertEquals(Color.BLACK, settings.getBackgroundMode().get(197).getColor());
        // isManaged being true means the list entries came back as Realm objects stored with the
        // settings.
        assertTrue(settings.getDisplayMode().get(0).isManaged());
        assertEquals("Music Player", settings.getScrollingText());
        assertEquals("Music Player", settings.getNowPlayingScrollingText());
        int primary = ContextCompat.getColor(app, R.color.colorPrimary);
        assertEquals(primary, settings.getPrimaryTextColor());
        assertEquals(primary, settings.getSecondaryTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.black), settings.getBackgroundColor());
        assertEquals(ContextCompat.getColor(app, R.color.white_transparent), settings.getTopPanelColor());
        assertEquals(1, settings.getPlaylistEntries().get(1).getRank());
        assertEquals(1, settings.getNowPlayingEntries().get(1).getRank());
        assertFalse(settings.getAlbum());
        assertFalse(settings.isPremium());
        // a second start finds the stored settings and keeps them
        assertEquals(11, nowPlayingPresenter().loadSettings().getGridWidth());
    }

    @Test
    public void saveSettingsKeepsTheSecondaryFontColourApartFromThePrimary() {
        // A settings record built by hand, with an empty RealmList in each list field before
        // saving. Colours set through setPrimaryColor and setSecondaryColor must come back
        // unchanged and distinct through getMainFontColor and getSecondaryFontColor.
        SettingsEntry draft = new SettingsEntry();
        draft.setPrimaryColor(Color.GREEN);
        draft.setSecondaryColor(Color.BLUE);
        draft.setTiles(new RealmList<SongEntry>());
        draft.setCurrentTiles(new RealmList<SongEntry>());
        draft.setTopEntries(new RealmList<>());
        draft.setBottomEntries(new RealmList<>());
        store.saveSettings(draft);

        assertEquals(Color.GREEN, store.getSettings().getMainFontColor());
        assertEquals(Color.BLUE, store.getSettings().getSecondaryFontColor());
    }

    @Test
    public void settingsWrittenByOnePresenterAreReadUnderTheScreensNames() {
        NowPlayingPresenterImpl nowPlaying = nowPlayingPresenter();
        nowPlaying.loadSettings();
        StylingPresenterImpl styling = new StylingPresenterImpl(null);
        StylingPresenterImpl_MembersInjector.create(EventBus::getDefault, () -> app,
                () -> new RealmDataStore(Realm.getDefaultInstance())).injectMembers(styling);

        // Edits made through the styling presenter: wallpaper index 1, action bar colour red, and
        // font index 1 in yellow.
        styling.setWallpaperIndex(1);
        styling.setActionBarColor(Color.RED);
        styling.setFontColor(1, Color.YELLOW);
        // The grid changes to 7 columns by 9 rows through the now-playing presenter.
        nowPlaying.updateGrid(7, 9, false);
        nowPlaying.toggleEnabled();

        SettingsEntry settings = new RealmDataStore(Realm.getDefaultInstance()).getSettings();
        // Wallpaper index 1 lands in the wallpaper type while the now-playing wallpaper type stays
        // 0. The action bar colour is read back as the tab background colour, and font index 1 as
        // the secondary text colour, leaving the primary at colorPrimary.
        assertEquals(1, settings.getWallpaperType());
        assertEquals(0, settings.getNowPlayingWallpaperType());
        assertEquals(Color.RED, settings.getTabBackgroundColor());
        assertEquals(Color.YELLOW, settings.getSecondaryTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), settings.getPrimaryTextColor());
        assertEquals(7, settings.getColumns());
        assertEquals(9, settings.getRows());
        // The background mode list is resized to 7 × 9 = 63 cells, while the display mode list
        // keeps its 198.
        assertEquals(63, settings.getBackgroundMode().size());
        assertEquals(11 * 18, settings.getDisplayMode().size());
        assertTrue(nowPlaying.isEnabled());
    }

    @Test
    public void aPaintingIsSavedFoundByTypeRenamedAndDeletedById() {
        // Ids follow save order across types: Sunset gets 1, Main 2 and Stars 3.
        store.savePainting(1, "Sunset", "label", 0, 0, 3, tiles(3, Color.RED));
        store.savePainting(0, "Main", "label", 0, 0, 1, tiles(1, Color.BLACK));
        store.savePainting(1, "Stars", "label", 0, 0, 1, tiles(1, Color.BLACK));

        // Only Main has type 0; type 1 lists Sunset and then Stars, with ids 1 and 3.
        assertEquals(1, store.findPaintingsByType(0).size());
        MatrixConfig sunset = store.findPaintingsByType(1).get(0);
        assertEquals(1, sunset.getId());
        // Index 2 is the third of the three red tiles saved with Sunset.
        assertEquals(Color.RED, sunset.getGridCells().get(2).getColor());
        assertEquals(3, store.findPaintingsByType(1).get(1).getId());

        store.renamePainting(sunset.getId(), "Dawn");
        assertEquals("Dawn", store.findPaintingsByType(1).get(0).getHeading());

        // Deleting id 1 leaves ids 2 (type 0) and 3, so Moon below gets 4 and is listed after
        // Stars.
        store.deletePainting(sunset.getId());
        assertEquals(1, store.findPaintingsByType(1).size());
        assertEquals("Stars", store.findPaintingsByType(1).get(0).getHeading());
        // the next painting gets the key after the highest one left
        store.savePainting(1, "Moon", "label", 0, 0, 1, tiles(1, Color.BLACK));
        assertEquals(4, store.findPaintingsByType(1).get(1).getId());
    }
}

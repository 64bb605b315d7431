/*
 * Connects the main activity to the data store and the event bus. Context, dataStore and eventBus
 * are assigned nowhere in this class, so attach, which hands the presenter to the app component's
 * inject, must come first. getSettings returns the stored settings, and on first run it builds and
 * saves a default grid of one row and one column. Between register and unregister, each
 * onEventMainThread handler turns one bus event into one call on the activity; for example, a
 * PlaybackStarted post from another presenter collapses the panel. setGridSize,
 * setVisualizerEnabled and setPanelExpanded send changes the other way, into the store or onto the
 * bus, and detach closes the store.
 */
package com.telnorex.visualizermusicplayer.activities.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer.WallpaperType;
import com.telnorex.visualizermusicplayer.events.ModelContainer.SongListReady;
import com.telnorex.visualizermusicplayer.events.ModelContainer.StatusBarColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.Empty;
import com.telnorex.visualizermusicplayer.events.ModelContainer.OpenOverlay;
import com.telnorex.visualizermusicplayer.events.ModelContainer.PanelExpanded;
import com.telnorex.visualizermusicplayer.events.ModelContainer.ScrollingText;
import com.telnorex.visualizermusicplayer.events.ModelContainer.DividerSize;
import com.telnorex.visualizermusicplayer.events.ModelContainer.PlaybackStarted;
import com.telnorex.visualizermusicplayer.events.ModelContainer.AnimationEffect;
import com.telnorex.visualizermusicplayer.events.ModelContainer.Placeholder;
import com.telnorex.visualizermusicplayer.events.ModelContainer.NavigationBarColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.WallpaperTiles;
import com.telnorex.visualizermusicplayer.events.ModelContainer.TabColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.GridColumns;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;

/*
 * Presenter class used to manage the communication of EventBus messages from Service
 * and the main activity.
 */
public class MainPresenterImpl implements MainPresenter {

    /**
     * Kept for the life of the presenter; every handler below forwards to it, and getSettings also
     * asks it for a context.
     */
    private final MainActivity activity;

    /**
     * These three fields are package-private and unset by this class, so the app component's
     * inject can fill them; they are null until attach.
     */
    Context context;
    RealmDataStore dataStore;
    EventBus eventBus;

    public MainPresenterImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public SettingsEntry getSettings() {
        // A null result means no settings are stored yet; any other result is returned untouched.
        SettingsEntry settingsEntry = dataStore.getSettings();
        if (settingsEntry == null) {
            // Nothing stored yet: build the default settings and save them
            settingsEntry = new SettingsEntry();

            settingsEntry.setRowIndex(0);

            settingsEntry.setColumnIndex(0);

            // One row and one column, so each tile list below gets 1 × 1 = 1 entry.
            settingsEntry.setRows(1);

            settingsEntry.setColumns(1);

            settingsEntry.setSecondaryColor(ContextCompat.getColor(context, R.color.colorPrimary));

            settingsEntry.setPrimaryColor(ContextCompat.getColor(context, R.color.colorPrimary));

            settingsEntry.setTitleSize(11);

            // Both heights come from MainActivity.calculateGridRows with 1 and the same size 11
            // that is set just before it, using the activity's context rather than the injected
            // field.
            settingsEntry.setTitleHeight(MainActivity.calculateGridRows(1, 11, activity.getContext()));

            settingsEntry.setArtistSize(11);

            settingsEntry.setArtistHeight(MainActivity.calculateGridRows(1, 11, activity.getContext()));

            settingsEntry.setTabIconColor(ContextCompat.getColor(context, R.color.white_transparent));

            settingsEntry.setTitleColor(ContextCompat.getColor(context, R.color.black));

            settingsEntry.setArtistColor(ContextCompat.getColor(context, R.color.black));

            settingsEntry.setTimeColor(ContextCompat.getColor(context, R.color.black));

            settingsEntry.setTabColor(ContextCompat.getColor(context, R.color.black));

            settingsEntry.setTitle(context.getString(R.string.app_name));

            settingsEntry.setSubtitle(context.getString(R.string.app_name));

            settingsEntry.setScale(1.0f);

            settingsEntry.setShowArt(true);

            settingsEntry.setShowTitle(true);

            settingsEntry.setShowIcon(false);

            settingsEntry.setShowShadow(false);

            // The loops read rows and columns back from the entry, so changing the defaults above
            // also changes the list length; each tile starts black.
            RealmList<SongEntry> tiles = new RealmList<>();
            for (int y = 0; y < settingsEntry.getRows(); y++) {
                for (int x = 0; x < settingsEntry.getColumns(); x++) {
                    SongEntry tile = new SongEntry();
                    tile.setColor(Color.BLACK);
                    tiles.add(tile);
                }
            }
            settingsEntry.setTiles(tiles);

            // A second list of new SongEntry objects, built the same way for the current tiles, so
            // the two lists share no tile.
            tiles = new RealmList<>();
            for (int y = 0; y < settingsEntry.getRows(); y++) {
                for (int x = 0; x < settingsEntry.getColumns(); x++) {
                    SongEntry tile = new SongEntry();
                    tile.setColor(Color.BLACK);
                    tiles.add(tile);
                }
            }
            settingsEntry.setCurrentTiles(tiles);

            PlaylistEntry firstEntry = new PlaylistEntry();
            firstEntry.setX(0);
            firstEntry.setY(0);
            firstEntry.setRank(0);

            // Same position 0,0 as the first entry but with rank 1, so the two entries differ only
            // by rank.
            PlaylistEntry secondEntry = new PlaylistEntry();
            secondEntry.setX(0);
            secondEntry.setY(0);
            secondEntry.setRank(1);

            RealmList<PlaylistEntry> topList = new RealmList<>();
            topList.add(firstEntry);
            topList.add(secondEntry);

            // The same two PlaylistEntry objects go into both the top list and the bottom list.
            RealmList<PlaylistEntry> bottomList = new RealmList<>();
            bottomList.add(firstEntry);
            bottomList.add(secondEntry);

            // Save whole list into settings
            settingsEntry.setTopEntries(topList);

            settingsEntry.setBottomEntries(bottomList);

            dataStore.saveSettings(settingsEntry);

            // Reads the settings back after saving, so the caller gets the entry the store holds
            // rather than the local one built above.
            settingsEntry = dataStore.getSettings();
        }
        return settingsEntry;
    }

    @Override
    public void setGridSize(int columns, int rows, boolean clear) {
        // The size is written to the store whatever the value of clear.
        dataStore.setGridSize(columns, rows);
        // The queue is refilled from index 0 with columns*rows black entries only when clear is
        // false. For example, 4 columns and 2 rows give eight.
        if (!clear) {
            ArrayList<SongEntry> songs = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                for (int p = 0; p < columns; p++) {
                    SongEntry newSong = new SongEntry();
                    newSong.setColor(Color.BLACK);
                    songs.add(newSong);
                }
            }
            dataStore.saveWallpaperTiles(0, songs);
        }
    }

    @Override
    public void attach(Activity activity) {
        inject(activity);
    }

    @Override
    public void setPanelExpanded(boolean expanded) {
        // Other screens learn the panel state only through this event; nothing is stored.
        eventBus.post(new PanelExpanded(expanded));
    }

    @Override
    public void detach() {
        // Only closes the data store; it does not unregister from the bus, so unregister must be
        // called on its own.
        dataStore.close();
    }

    /**
     * The cast needs the activity's application to be App; any other application class throws
     * ClassCastException.
     */
    void inject(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void setVisualizerEnabled(boolean enabled) {
        dataStore.setVisualizerEnabled(enabled);
    }

    @Override
    public void register() {
        // EventBus finds the onEventMainThread methods below by name and event type and calls them
        // on the main thread, so the handlers may touch the activity's views directly.
        eventBus.register(this);
    }

    @Override
    public void unregister() {
        // Until this is called, the bus keeps a reference to this presenter and through it to the
        // activity.
        eventBus.unregister(this);
    }

    public void onEventMainThread(final TabColor event) {
        activity.setTabBackground(event.getColor());
    }

    public void onEventMainThread(final AnimationEffect event) {
        // The layer index and effect id are passed on unchanged, so the activity decides which
        // effect the id selects.
        activity.setLayerEffect(event.getLayerIndex(), event.getEffectId());
    }

    public void onEventMainThread(final NavigationBarColor event) {
        activity.applyNavigationBarColor(event.getColor());
    }

    public void onEventMainThread(final StatusBarColor event) {
        activity.applyStatusBarColor(event.getColor());
    }

    public void onEventMainThread(final WallpaperTiles event) {
        activity.setVisualizerItems(event.getTiles());
    }

    public void onEventMainThread(final Placeholder event) {

    }

    public void onEventMainThread(final Empty event) {
        // The Empty event carries no data; getting one is enough to call the activity's
        // onPremiumPurchaseClicked.
        activity.onPremiumPurchaseClicked();
    }

    public void onEventMainThread(final ScrollingText event) {
        activity.setTickerText(event.getText());
    }

    public void onEventMainThread(final WallpaperType event) {
        activity.setWallpaperType(event.getType());
    }

    public void onEventMainThread(final PlaybackStarted event) {
        // ArtistsPresenterImpl posts this after it starts an artist's tracks, so starting playback
        // there collapses the panel here.
        activity.collapsePanel();
    }

    public void onEventMainThread(final SongListReady event) {
        activity.postRevealAnimation();
    }

    public void onEventMainThread(final OpenOverlay event) {
        // ArtistsPresenterImpl.openArtist posts overlay id 2 with the artist's name and id, which
        // arrive here as name and value.
        activity.showFragment(event.getOverlayId(), event.getName(), event.getValue());
    }

    public void onEventMainThread(final DividerSize event) {
        activity.setDividerSize(event.getSize());
    }

    public void onEventMainThread(final GridColumns event) {
        // Only the event's column count is passed to changeGridSize.
        activity.changeGridSize(event.getColumns());
    }

}

/*
 * Backs the painting screen: it reads and writes paintings, wallpaper tiles and painting settings
 * through the injected RealmDataStore, and turns toolbar clicks into view calls. The view's
 * getWallpaperScreen value picks which of two wallpaper slots a call works on, both when listing
 * the gallery and when storing tiles. Stored tiles are also announced on the event bus, and detach
 * closes the data store.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.layouts.paintingGrid.PaintModes;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import de.greenrobot.event.EventBus;
import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Presenter for the painting screen. eventBus, context and dataStore are set only in attach,
 * so every method that touches them needs attach to have run first. onClick only talks to the
 * view.
 */
public class PaintingPresenterImpl implements PaintingPresenter {

    private final PaintingView view;

    /**
     * Package-private so the members injector in this package can assign them directly.
     */
    EventBus eventBus;
    Context context;
    Realm realm;
    RealmDataStore dataStore;

    public PaintingPresenterImpl(PaintingView view) {
        this.view = view;
    }

    @Override
    public void showGallery() {
        // Only one branch of the conditional runs, so settings are read once. A screen value of 0
        // picks the first-screen wallpaper type and any other value picks the second. The result
        // is copied into a new list before it reaches the view.
        ArrayList<MatrixConfig> paintings = new ArrayList<>(dataStore.findPaintingsByType(
                (int)view.getWallpaperScreen() == 0 ? getPaintingSettings().getFirstScreenWallpaper() : getPaintingSettings().getSecondScreenWallpaper()
        ));
        view.showList(paintings);
    }

    @Override
    public void deletePainting(int id) {
        // The id is passed unchanged to deletePainting; nothing else happens here.
        dataStore.deletePainting(id);
    }

    @Override
    public void renamePainting(int id, String name) {
        dataStore.renamePainting(id, name);
    }

    @Override
    public void saveTiles(int paintingId, ArrayList<SongEntry> tiles) {
        // The painting is saved under the name "Untitled" with today's date, written as two-digit
        // day, two-digit month and four-digit year separated by slashes.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        dataStore.savePainting(paintingId, "Untitled", simpleDateFormat.format(calendar.getTime()), 0, 0, 0, tiles);

        // The confirmation shows only after savePainting returns; if that call throws, no toast
        // appears.
        Toast.makeText(context, R.string.save_wallpaper, Toast.LENGTH_LONG).show();
    }

    @Override
    public void attach(Activity activity) {
        injectDependencies(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_painting_back:
                view.closeScreen();
                break;
            case R.id.frg_painting_clear:
                view.resetGrid();
                break;
            case R.id.frg_painting_draw:
                view.setPaintMode(PaintModes.PaintMode.DRAW);
                break;
            case R.id.frg_painting_edit_color:
                view.showPallete();
                break;
            case R.id.frg_painting_erase:
                view.setPaintMode(PaintModes.PaintMode.ERASE);
                break;
            case R.id.frg_painting_redo:
                view.redo();
                break;
            case R.id.frg_painting_settings:
                view.showOptionsMenu(v);
                break;
            case R.id.frg_painting_undo:
                view.undo();
                break;
        }
    }

    @Override
    public void setTiles(ArrayList<SongEntry> tiles) {
        // Unlike showGallery, which treats any non-zero screen as the second one, only 0 and 1 do
        // anything here; any other value saves nothing and posts no event. Each case stores the
        // tiles first, then posts an event carrying the same list.
        switch((int)view.getWallpaperScreen()) {
            case 0:
                dataStore.saveWallpaperTiles(0, tiles);
                eventBus.post(new ModelContainer.WallpaperTiles(tiles));
                break;
            case 1:
                dataStore.saveWallpaperTiles(1, tiles);
                eventBus.post(new ModelContainer.NowPlayingWallpaperTiles(tiles));
                break;
        }
    }

    @Override
    public void detach() {
        eventBus = null;
        // After this, attach must run again before setTiles can post events.
        dataStore.close();
    }

    /**
     * The cast throws ClassCastException if the activity's application is not an App.
     */
    void injectDependencies(Activity activity) {
        ((App)activity.getApplication()).getAppComponent().inject(this);
    }

    /**
     * Nothing to do on resume or pause; this presenter never registers on the event bus.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public SettingsEntry getPaintingSettings() {
        // Called by showGallery every time, so the first gallery open on an empty store writes the
        // defaults.
        SettingsEntry settingsEntry = dataStore.getSettings();
        if(settingsEntry == null) {
            // no stored settings yet: store defaults and read them back
            settingsEntry = new SettingsEntry();
            settingsEntry.setPrimaryOption(0);
            settingsEntry.setSecondaryOption(1);
            // Both colours come from the same colorPrimary resource, and reading it needs the
            // injected context.
            settingsEntry.setPrimaryColor(ContextCompat.getColor(context, R.color.colorPrimary));
            settingsEntry.setSecondaryColor(ContextCompat.getColor(context, R.color.colorPrimary));
            dataStore.saveSettings(settingsEntry);
            settingsEntry = dataStore.getSettings();
        }

        return settingsEntry;
    }
}

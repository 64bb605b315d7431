/*
 * Turns the playlist cursor from the fragment's loader into a list of id and name pairs, and acts
 * on that list by position. Depending on the action, it plays a playlist through the music
 * service, shows rename or delete dialogs, opens the playlist in an overlay, or deletes it from
 * MediaStore. While registered on the event bus, between onResume and onPause, it forwards colour
 * events to the view. The injected fields come from attach, so attach must run before any call
 * that uses the context, the bus or the store.
 */
package com.telnorex.visualizermusicplayer.fragment.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.NameInfo;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class PlaylistPresenterImpl implements PlaylistPresenter {

    private final PlaylistView view;
    /**
     * getPlaylists returns this same object, which loadPlaylists clears and refills in place, so a
     * held reference sees each reload.
     */
    private ArrayList<NameInfo> playlists = new ArrayList<>();
    /**
     * Only read here; this class never closes it.
     */
    private Cursor cursor;
    EventBus eventBus;
    Context context;
    RealmDataStore dataStore;

    public PlaylistPresenterImpl(PlaylistView view) {
        this.view = view;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public void onCreateClick(int id) {
        switch (id) {
            case R.id.frg_playlist_create_playlist:
                // Any other view id is ignored.
                view.showEditDialog(0, context.getResources().getString(R.string.playlist_name_title));
                break;
        }
    }

    @Override
    public void onItemClick(int action, int position) {
        // 0: play the playlist, 1: rename it, 2: ask to delete it
        switch(action) {
            case 0:
                // position must be a valid index into playlists, or ArrayList.get throws
                // IndexOutOfBoundsException.
                ArrayList<SongDetails> tracks = MediaStoreUtils.getPlaylistTracks(context.getContentResolver(), playlists.get(position).getId());

                // An empty playlist stops here, before the service's list, the broadcast or the
                // events are touched.
                if(tracks.isEmpty()) return;
                MusicPlaybackService.getInstance().setPlaylist(tracks);
                Intent intent = new Intent();
                intent.setAction("com.android.music.musicservicecommand.play");
                // Playback starts at the first track, position 0, and the Track event below is
                // built from that same first track.
                intent.putExtra("CURRENT_TRACK", 0);
                intent.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(intent);
                eventBus.post(new ModelContainer.Track((int)tracks.get(0).getId(), tracks.get(0).getTitle(), tracks.get(0).getAlbum(), true, 0L, tracks.get(0).getSize() ) );
                eventBus.post(new ModelContainer.PlaybackStarted());
                break;
            case 1:
                view.showRenameDialog((int) playlists.get(position).getId(), playlists.get(position).getName());
                break;
            case 2:
                view.showDeleteDialog(position);
                break;
        }

    }

    @Override
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        loadPlaylists();
    }

    @Override
    public void openPlaylist(String name, long id) {
        eventBus.post(new ModelContainer.OpenOverlay(1,name, id));
    }

    @Override
    public void deletePlaylist(int position) {
        // Binds the id as a string to the _ID=? selection, so id 42 deletes only the row whose _ID
        // is 42. The local list is not changed here; it is rebuilt only when setCursor receives a
        // new cursor.
        String selectionArgs = String.valueOf(playlists.get(position).getId());
        context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists._ID+"=?", new String[] {selectionArgs});
    }

    @Override
    public void attach(Activity activity) {
        injectDependencies(activity);
    }

    void injectDependencies(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void detach() {
        // onPause needs the bus, so it must run before detach.
        eventBus = null;
    }

    @Override
    public void onResume() {
        // Paired with eventBus.unregister(this) in onPause.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
    }

    @Override
    public SettingsEntry getSettings() {
        return dataStore.getSettings();
    }

    @Override
    public ArrayList<NameInfo> getPlaylists() {
        return playlists;
    }

    public void loadPlaylists() {
        // A null or empty cursor leaves the list empty. Otherwise the list is rebuilt from the first
        // row. Column indexes are read once, before the loop.
        playlists.clear();
        if ((cursor != null) && (cursor.moveToFirst())) {
            int columnId = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
            int columnName = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);
            do {
                long id = cursor.getLong(columnId);
                String name = cursor.getString(columnName);
                playlists.add(new NameInfo(id, name));
            } while (cursor.moveToNext());
        }
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread for
     * each FontColor posted while this presenter is registered.
     */
    public void onEventMainThread(ModelContainer.FontColor event){
        // The event's tag holds the text colour type.
        view.setTextColor(event.getTag(), event.getColor());
    }

    /**
     * ItemColor events reach the view the same way, as a background colour.
     */
    public void onEventMainThread(ModelContainer.ItemColor event) {
        view.setBackgroundColor(event.getColor());
    }
}

/*
 * Keeps an Album list built from the loader's cursor and turns item actions, chosen by list
 * position, into playback, playlist changes or view dialogs. Its three @Inject fields are filled
 * in onAttach through the App component, and every other method that uses them needs that call
 * first. Between onStart and onStop it is registered on the EventBus. Colour and tag-update events
 * then flow back to the view on the main thread.
 */
package com.telnorex.visualizermusicplayer.fragment.albums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

public class AlbumsPresenterImpl implements AlbumsPresenter {
    private final AlbumsView view;
    /**
     * Holds one Album per cursor row, in cursor order, so an index here is the adapter position
     * used by onItemAction.
     */
    private ArrayList<Album> albums = new ArrayList<>();
    private Cursor cursor;

    @Inject
    EventBus eventBus;
    @Inject
    Context context;
    @Inject
    RealmDataStore dataStore;

    public AlbumsPresenterImpl(AlbumsView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Activity activity) {
        injectActivity(activity);
    }

    /**
     * The application's component fills eventBus, context and dataStore, as
     * AlbumsPresenterMembersInjector does. The cast requires the application to be an App.
     */
    void injectActivity(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        // EventBus delivers to the onEventMainThread methods below only while this registration
        // lasts.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
    }

    @Override
    public void deleteAlbum(int albumId) {
        // Deletes the album's tracks through the content resolver. The list only changes when the
        // loader reloads.
        MediaStoreUtils.deleteTracksByAlbum(context.getContentResolver(), albumId);
    }

    @Override
    public void onItemAction(int action, int position) {
        // Codes are 0 play, 1 favorites, 2 add to playlist, 3 edit and 4 delete; other codes do
        // nothing. position must lie within albums, or get throws IndexOutOfBoundsException.
        switch (action) {
            case 0: // play album
                ArrayList<SongDetails> tracks = MediaStoreUtils.getAlbumTracks(context.getContentResolver(), String.valueOf(albums.get(position).getId()));

                // An album with no tracks returns before the service's playlist is replaced.
                if(tracks.isEmpty()){
                    return;
                }

                // The album's tracks replace the service playlist, and the broadcast starts
                // playback at index 0 from the start of the track.
                MusicPlaybackService.getInstance().setPlaylist(tracks);

                Intent i = new Intent();
                i.setAction("com.android.music.musicservicecommand.play");
                i.putExtra("CURRENT_TRACK", 0);
                i.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(i);

                // The Track event describes the first track; its long id is narrowed to int.
                eventBus.post(new ModelContainer.Track((int) tracks.get(0).getId(), tracks.get(0).getTitle(), tracks.get(0).getAlbum(), true, 0, tracks.get(0).getSize()));
                eventBus.post(new ModelContainer.PlaybackStarted());
                break;


            case 1: // add to favorites
                List<Long> songs = MediaStoreUtils.getAlbumTrackIds(context.getContentResolver(), String.valueOf(albums.get(position).getId()));

                // The favorites playlist is found by its localized name.
                long favoriteId = MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString(R.string.favorites));
                int result = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(), favoriteId, songs);
                // result counts the added tracks. The toast is skipped while the view is inactive.
                if (result > 0 && !view.isInactive()) {
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, result, result) + " " + context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();
                }

                break;
            case 2: // add to playlist
                view.showAddToPlaylistDialog(albums.get(position));

                break;
            case 4: // delete
                view.confirmDeleteAlbum(albums.get(position).getId(), albums.get(position).getTitle());
                break;
            case 3: // edit
                view.showEditAlbumDialog(albums.get(position));
                break;
        }


    }

    @Override
    public SettingsEntry getSettings() {
        return dataStore.getSettings();
    }

    @Override
    public void requestRefresh() {
        // This presenter receives TagsUpdated itself while registered and answers with
        // view.restartLoader().
        eventBus.post(new ModelContainer.TagsUpdated());
    }

    @Override
    public void openAlbum(String name, long albumId) {
        // Asks a subscriber to open an overlay of type 1 for this album's name and id.
        eventBus.post(new ModelContainer.OpenOverlay(1, name, albumId));
    }

    @Override
    public void release() {
        // After release, onStart, onStop and every action that posts an event would dereference a
        // null eventBus.
        eventBus = null;
    }

    public void loadAlbums() {
        // Clearing first means a null or empty cursor leaves an empty list.
        albums.clear();

        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }

        // The Media column names equal the album projection's names ("artist", "_id", "album"), so
        // they resolve in the cursor from onCreateLoader.
        final int artistPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        final int albumIdPosition = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        final int titlePosition = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);

        do {

            String artist = cursor.getString(artistPosition);

            long id = cursor.getLong(
                    albumIdPosition);

            String albumTitle = cursor.getString(
                    titlePosition);

            // The album id is narrowed to int, and the third field is left null.
            Album album = new Album(albumTitle, artist, null, (int) id);
            albums.add(album);
        } while (cursor.moveToNext());

    }

    @Override
    public void swapCursor(Cursor cursor) {
        // The list is rebuilt immediately, so it matches the new cursor before the fragment hands
        // that cursor to the adapter.
        this.cursor = cursor;
        loadAlbums();
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Relays the colour for text index getTag() to the view.
     */
    public void onEventMainThread(ModelContainer.FontColor message) {
        view.setTextColor(message.getTag(), message.getColor());
    }

    public void onEventMainThread(ModelContainer.ItemColor message) {
        view.setBackgroundColor(message.getColor());
    }

    public void onEventMainThread(ModelContainer.TagsUpdated message) {
        view.restartLoader();
    }
}
